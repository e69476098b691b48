/*
 * Stand-in for the VK SDK 1.x captcha dialog (a sign-in service, not rebuilt): the stand-in SDK never asks for a
 * captcha, so there is nothing to show.
 */
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {

    public VKCaptchaDialog(VKError captchaError) {
    }

    public void show() {
    }
}
