/*
 * Stand-in for Google Tag Manager (play-services-tagmanager, not on Maven Central): containers are read from the
 * app's bundled default container, a raw resource holding a JSON object of keys and values. There is no Tag
 * Manager server here, so preferring a newer container than the bundled one also gives the bundled one.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class TagManager {

    private static TagManager instance;

    private final Context context;

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new TagManager(appContext);
        }
        return instance;
    }

    public PendingResult<ContainerHolder> loadContainerDefaultOnly(String containerId, int defaultContainerResourceId) {
        return PendingResults.immediatePendingResult(new ContainerHolder(this, defaultContainerResourceId));
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId,
            int defaultContainerResourceId) {
        return loadContainerDefaultOnly(containerId, defaultContainerResourceId);
    }

    /** Null when the resource cannot be read or is not a JSON object. */
    Container readContainer(int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Container(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            Log.w("TagManager", "cannot read the default container", e);
            return null;
        }
    }
}
