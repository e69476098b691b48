/*
 * Stand-in for Google Mobile Ads' native ad (an ad service, not rebuilt): the assets an ad view shows.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
