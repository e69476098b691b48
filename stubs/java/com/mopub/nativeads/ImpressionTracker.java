/*
 * Stand-in for MoPub's ImpressionTracker (an ad service, not rebuilt): keeps which ad each view shows. The
 * stand-in measures no visibility, so it records no impression by itself.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import java.util.WeakHashMap;

public class ImpressionTracker {

    private final WeakHashMap<View, ImpressionInterface> tracked = new WeakHashMap<>();

    public ImpressionTracker(Context context) {
    }

    public void addView(View view, ImpressionInterface impressionInterface) {
        tracked.put(view, impressionInterface);
    }

    public void removeView(View view) {
        tracked.remove(view);
    }

    public void destroy() {
        tracked.clear();
    }
}
