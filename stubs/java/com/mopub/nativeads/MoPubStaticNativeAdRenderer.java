/*
 * Stand-in for MoPub's MoPubStaticNativeAdRenderer (an ad service, not rebuilt): the stand-in loads no ads, so it only keeps the
 * ViewBinder its ads would be shown in.
 */
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {

    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
