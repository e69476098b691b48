/*
 * Stand-in for MoPub's NativeClickHandler (an ad service, not rebuilt): a click on an ad's view goes to the ad,
 * and the ad's destination opens in a browser.
 */
package com.mopub.nativeads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class NativeClickHandler {

    private final Context context;

    public NativeClickHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnClickListener(View view, final ClickInterface clickInterface) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.handleClick(v);
            }
        });
    }

    public void clearOnClickListener(View view) {
        view.setOnClickListener(null);
    }

    public void openClickDestinationUrl(String url, View view) {
        if (url == null) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no browser on this device
        }
    }
}
