/*
 * Stand-in for MobFox's Native loader (an ad service, not rebuilt): it loads no ad; each load ends with the
 * listener's onNativeError, on the main thread.
 */
package com.mobfox.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Native {

    private NativeListener listener;

    public Native(Context context) {
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load(String inventoryHash) {
        final NativeListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onNativeError(new Exception("no ad"));
                }
            });
        }
    }
}
