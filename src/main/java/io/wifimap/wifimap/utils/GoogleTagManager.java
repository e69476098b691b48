/*
 * Loads a Google Tag Manager container once per process and serves typed settings from it.
 * loadContainer starts the load, using the network version when online and the bundled default
 * otherwise. Its callback stores the holder and releases containerLoaded. awaitContainer waits up
 * to 5 seconds for that release. Until a holder is stored, the getters return "", 0 or false.
 * containerLock guards the holder and the refresh time, and loadLock with loadStarted makes
 * loading happen only once.
 */
package io.wifimap.wifimap.utils;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GoogleTagManager {

    /**
     * Written only by the load callback, under containerLock.
     */
    private static volatile ContainerHolder containerHolder;
    private static volatile long lastRefreshMillis;
    private static volatile  boolean loadStarted;

    private static final Object containerLock = new Object();
    private static final Object loadLock = new Object();
    /**
     * Counted down once when the load result arrives, whether or not it succeeded. Because it is
     * never reset, later awaits return at once.
     */
    private static CountDownLatch containerLoaded = new CountDownLatch(1);


    public static String getString(String key) {
        synchronized (containerLock) {
            return containerHolder != null && containerHolder.getContainer() != null ?
                   containerHolder.getContainer().getString(key) : "";
        }
    }

    public static long getLong(String key) {
        synchronized (containerLock) {
            return containerHolder != null && containerHolder.getContainer() != null ?
                   containerHolder.getContainer().getLong(key) : 0;
        }
    }

    public static Double getDouble(String key) {
        synchronized (containerLock) {
            // The fallback 0 becomes a boxed Double of 0.0.
            return containerHolder != null && containerHolder.getContainer() != null ?
                   containerHolder.getContainer().getDouble(key) : 0;
        }
    }

    public static boolean getBoolean(String key) {
        synchronized (containerLock) {
            return containerHolder != null && containerHolder.getContainer() != null &&
                    containerHolder.getContainer().getBoolean(key);
        }
    }


    public static boolean isYes(String value) {
        String val = GoogleTagManager.getString(value);
        // A missing key reads as "", which gives false. The comparison ignores case.
        return val != null && val.equalsIgnoreCase("yes");
    }

    public static void loadContainer() {
        try {
            synchronized (loadLock) {
                // loadStarted is set before loading, so an exception during the load still
                // prevents any later attempt in this process.
                if (!loadStarted) {
                    loadStarted = true;
                    WiFiMapApplication app = WiFiMapApplication.getInstance();

                    TagManager tm = TagManager.getInstance(app);
                    PendingResult<ContainerHolder> preResult;
                    // When offline, only the bundled default container is used.
                    if (!app.isNetworkConnected()) {

                        preResult =
                                tm.loadContainerDefaultOnly(
                                        "GTM-XXXXXX",
                                        R.raw.default_container
                                );

                    } else {

                        // If the network-preferring load throws, it falls back to the bundled
                        // default.
                        try {
                            preResult =
                                    tm.loadContainerPreferNonDefault(
                                            "GTM-XXXXXX",
                                            R.raw.default_container
                                    );
                        } catch (Exception e) {
                            preResult =
                                    tm.loadContainerDefaultOnly(
                                            "GTM-XXXXXX",
                                            R.raw.default_container
                                    );
                        }
                    }

                    // The callback runs when the result is ready or after 2000 ms. A result
                    // without a success status is not stored, but the latch is still released.
                    preResult.setResultCallback(new ResultCallback<ContainerHolder>() {
                        @Override
                        public void onResult(ContainerHolder container) {
                            if (container.getStatus().isSuccess()) {
                                synchronized (containerLock) {
                                    containerHolder = container;
                                    // Resetting the time to 0 makes the next refreshContainer call
                                    // refresh at once.
                                    lastRefreshMillis = 0;
                                }
                            }
                            containerLoaded.countDown();

                        }
                    }, 2000, TimeUnit.MILLISECONDS);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public static void refreshContainer() {
        synchronized (containerLock) {
            // refresh at most every 15 minutes
            if (containerHolder != null && System.currentTimeMillis() - lastRefreshMillis > 900000L) {
                // The time is recorded before refreshing, so a concurrent caller waiting on
                // containerLock sees it and skips.
                lastRefreshMillis = System.currentTimeMillis();
                containerHolder.refresh();
            }
        }
    }

    public static void awaitContainer() {
        try {
            // The await's return value is ignored. After 5 seconds the caller continues even if
            // nothing is loaded, and the getters return their defaults.
            containerLoaded.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            ErrorReporter.logException(e);
        }
    }

    public static boolean isContainerLoaded() {
        synchronized (containerLock) {
            // Becomes true only after a load succeeds.
            return containerHolder != null;
        }
    }
}
