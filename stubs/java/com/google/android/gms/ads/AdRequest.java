/*
 * Stand-in for Google Mobile Ads' request (an ad service, not rebuilt): a request holds nothing and loads no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
