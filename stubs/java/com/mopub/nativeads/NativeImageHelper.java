/*
 * Stand-in for MoPub's NativeImageHelper (an ad service, not rebuilt): ad images are not fetched, so caching them
 * fails.
 */
package com.mopub.nativeads;

import android.content.Context;

import java.util.List;

public class NativeImageHelper {

    public interface ImageListener {
        void onImagesCached();

        void onImagesFailedToCache(NativeErrorCode errorCode);
    }

    public static void preCacheImages(Context context, List<String> imageUrls, ImageListener imageListener) {
        imageListener.onImagesFailedToCache(NativeErrorCode.IMAGE_DOWNLOAD_FAILURE);
    }
}
