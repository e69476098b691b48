/*
 * Stand-in for MoPub's ImpressionInterface (an ad service, not rebuilt): an ad that records being seen.
 */
package com.mopub.nativeads;

import android.view.View;

public interface ImpressionInterface {
    void recordImpression(View view);
}
