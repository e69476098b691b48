/*
 * Stand-in for the VK SDK 1.x VKError (a sign-in service, not rebuilt): an error code (-102 is a cancelled login).
 */
package com.vk.sdk.api;

import com.vk.sdk.VKObject;

public class VKError extends VKObject {

    public static final int VK_API_ERROR = -101;

    public int errorCode;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }
}
