/*
 * Stand-in for MoPub's MoPubNativeAdLoadedListener (an ad service, not rebuilt): told where an ad was placed or
 * removed in a list.
 */
package com.mopub.nativeads;

public interface MoPubNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
