/*
 * Stand-in for MoPub's FacebookAdRenderer (an ad service, not rebuilt): the stand-in loads no ads, so it only keeps the
 * ViewBinder its ads would be shown in.
 */
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {

    private final ViewBinder viewBinder;

    public FacebookAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
