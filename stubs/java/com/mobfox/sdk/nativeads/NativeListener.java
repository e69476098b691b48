/*
 * Stand-in for MobFox's NativeListener (an ad service, not rebuilt): told how a native ad load went.
 */
package com.mobfox.sdk.nativeads;

import com.mobfox.sdk.customevents.CustomEventNative;

public interface NativeListener {
    void onNativeReady(Native aNative, CustomEventNative customEventNative, NativeAd nativeAd);

    void onNativeError(Exception e);

    void onNativeClick(NativeAd nativeAd);
}
