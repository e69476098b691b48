/*
 * Stand-in for MoPub's MoPubAdRenderer (an ad service, not rebuilt): shows a loaded native ad in the views of its
 * ViewBinder. The stand-in loads no ads, so a renderer only keeps its binder.
 */
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
