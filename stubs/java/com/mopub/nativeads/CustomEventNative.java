/*
 * Stand-in for MoPub's CustomEventNative (an ad service, not rebuilt): an adapter that loads a native ad from
 * another network and tells MoPub's listener how it went.
 */
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }

    protected abstract void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener,
            Map<String, Object> localExtras, Map<String, String> serviceExtras);
}
