/*
 * Stand-in for MoPub's ClickInterface (an ad service, not rebuilt): an ad that handles a click on its view.
 */
package com.mopub.nativeads;

import android.view.View;

public interface ClickInterface {
    void handleClick(View view);
}
