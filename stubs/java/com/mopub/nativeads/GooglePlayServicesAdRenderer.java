/*
 * Stand-in for MoPub's GooglePlayServicesAdRenderer (an ad service, not rebuilt): the stand-in loads no ads, so it only keeps the
 * ViewBinder its ads would be shown in.
 */
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {

    private final ViewBinder viewBinder;

    public GooglePlayServicesAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
