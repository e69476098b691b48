/*
 * Stand-in for MoPub's RequestParameters (an ad service, not rebuilt): targeting for an ad request; the stand-in
 * sends none.
 */
package com.mopub.nativeads;

public class RequestParameters {

    public static final class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
