/*
 * Stand-in for MoPub's native ad base (an ad service, not rebuilt): an ad that is shown in a view. The stand-in
 * loads no native ads.
 */
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    /** No listener is ever set on an ad here (the stand-in loads none), so there is no one to tell. */
    protected final void notifyAdImpressed() {
    }

    protected final void notifyAdClicked() {
    }
}
