/*
 * Stand-in for MoPub's Flurry native ad renderer (an ad service, not rebuilt): the stand-in loads no ads, so it
 * only keeps the FlurryViewBinder its ads would be shown in.
 */
package com.mopub.nativeads;

public class FlurryNativeAdRenderer implements MoPubAdRenderer {

    private final FlurryViewBinder viewBinder;

    public FlurryNativeAdRenderer(FlurryViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
