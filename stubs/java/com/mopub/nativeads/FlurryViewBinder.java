/*
 * Stand-in for MoPub's FlurryViewBinder (an ad service, not rebuilt): a ViewBinder for Flurry ads, built on the
 * plain one.
 */
package com.mopub.nativeads;

public class FlurryViewBinder {

    final ViewBinder staticViewBinder;

    private FlurryViewBinder(ViewBinder staticViewBinder) {
        this.staticViewBinder = staticViewBinder;
    }

    public static class Builder {
        private final ViewBinder staticViewBinder;

        public Builder(ViewBinder staticViewBinder) {
            this.staticViewBinder = staticViewBinder;
        }

        public FlurryViewBinder build() {
            return new FlurryViewBinder(staticViewBinder);
        }
    }
}
