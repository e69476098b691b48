/*
 * Stand-in for the VK SDK 1.x VKSdk (a sign-in service, not rebuilt): there is no VK sign-in here, so authorizing
 * gives no account: the listener is told at once that access was denied.
 */
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public class VKSdk {

    private static VKSdk instance;

    private final VKSdkListener listener;

    private VKSdk(VKSdkListener listener) {
        this.listener = listener;
    }

    public static void initialize(VKSdkListener listener, String appId) {
        instance = new VKSdk(listener);
    }

    public static VKSdk instance() {
        return instance;
    }

    public static void authorize(String... scope) {
        if (instance != null) {
            instance.listener.onAccessDenied(new VKError(VKError.VK_API_ERROR));
        }
    }
}
