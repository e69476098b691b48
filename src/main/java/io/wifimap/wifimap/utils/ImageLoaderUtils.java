/*
 * Wraps the Universal Image Loader singleton behind a lazily created instance that offers several
 * ways to display or load images. All of these build the same base options: memory and disk
 * caching, EXACTLY scaling, RGB_565 bitmaps and EXIF handling. The instance also keeps a map of
 * image URLs marked as shown, persisted as JSON in the "MyVariables" preferences under "My_map".
 * The map is loaded once in the constructor, extended by markShown and wiped by clearCache.
 * displayRoundedImage reads it to skip loading marked URLs and to report them to its listener as
 * failures.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import io.wifimap.wifimap.WiFiMapApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ImageLoaderUtils {
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static ImageLoaderUtils instance;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * This initial empty map is replaced by the persisted one in the constructor.
     */
    private Map<String, Boolean> shownKeys = new HashMap<>();

    private ImageLoaderUtils() {
        // Turns off the image library's own logging before any loads happen through this wrapper.
        L.writeDebugLogs(false);
        L.writeLogs(false);
        shownKeys = loadShownKeys();
    }

    public static ImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    /**
     * Serializes the whole map to a JSON object string, for example one key "a" becomes
     * {"a":true}. The old entry is removed and committed first, then the new string is written and
     * committed synchronously.
     */
    private void saveShownKeys(Map<String, Boolean> shownKeys) {
        SharedPreferences sharedPref = WiFiMapApplication.getInstance().getApplicationContext().getSharedPreferences("MyVariables", Context.MODE_PRIVATE);

        if (sharedPref != null) {
            String str = new JSONObject(shownKeys).toString();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove("My_map").commit();
            editor.putString("My_map", str);
            editor.commit();
        }
    }


    /**
     * Starts from an empty map and falls back to the string "{}" when nothing is stored. Each
     * value is cast to Boolean as it is read. If parsing or a cast fails, the exception is printed
     * and the entries read up to that point are returned.
     */
    private Map<String, Boolean> loadShownKeys() {
        Map<String, Boolean> shownKeys = new HashMap<>();
        SharedPreferences sharedPref = WiFiMapApplication.getInstance().getApplicationContext().getSharedPreferences("MyVariables", Context.MODE_PRIVATE);

        if (sharedPref != null) {
            try {
                String defValue = new JSONObject().toString();
                String strJson = sharedPref.getString("My_map", defValue);
                JSONObject json = new JSONObject(strJson);
                Iterator<String> keysItr = json.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    Boolean value = (Boolean) json.get(key);
                    shownKeys.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shownKeys;
    }

    /**
     * Records a URL only while the device is online and only the first time it is seen. A
     * duplicate key causes no rewrite of the stored JSON.
     */
    public void markShown(String key) {
        if (WiFiMapApplication.getInstance().isNetworkConnected()  &&  !shownKeys.containsKey(key)) {
            shownKeys.put(key, true);
            saveShownKeys(shownKeys);
        }
    }


    /**
     * Builds fresh options on every call and attaches an empty listener, so the caller gets no
     * completion callback. Exceptions from the loader are only printed.
     */
    public void displayImage(String imageUrl, ImageView image) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        try {
            imageLoader.displayImage(imageUrl, image, defaultOptions, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void displayRoundedImage(String imageUrl, ImageView image, int roundedPixels, SimpleImageLoadingListener listener) {
        // A URL that was marked as shown is never loaded here. The caller's listener gets
        // onLoadingFailed immediately with an empty FailReason, so the listener must be non-null
        // on this path.
        if(shownKeys.containsKey(imageUrl)) {
            listener.onLoadingFailed(imageUrl, image, new FailReason(null, null));
        }
        else {

            // The radius argument passes through ViewUtils.dpToPixelsRounded before it reaches
            // RoundedBitmapDisplayer. The rest of the options match the other display methods.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(ViewUtils.dpToPixelsRounded(roundedPixels)))
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();
            try {
                imageLoader.displayImage(imageUrl, image, defaultOptions, listener);
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike displayImage, failures here are also sent to ErrorReporter.
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Same options as displayImage, but the caller's listener receives all loading callbacks.
     */
    public void displayImageWithListener(String imageUrl, ImageView image, SimpleImageLoadingListener listener) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        try {
            imageLoader.displayImage(imageUrl, image, defaultOptions, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a bitmap without binding it to a view, aiming for a 150 by 150 target size. The result
     * reaches the caller only through the listener, and failures are both printed and reported.
     */
    public void loadThumbnail(String imageUrl, SimpleImageLoadingListener listener) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();


        try {
            ImageSize targetSize = new ImageSize(150, 150);
            imageLoader.loadImage(imageUrl, targetSize, defaultOptions, listener);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.logException(e);
        }
    }

    /**
     * Empties both library caches and the shown-URL map in storage and in memory. After this,
     * displayRoundedImage loads previously marked URLs again.
     */
    public void clearCache() {

        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        Map<String, Boolean> newData = new HashMap<>();
        saveShownKeys(newData);
        shownKeys.clear();

    }

    public void displayLocalImage(String imagePath, ImageView image) {
        // Clears the view to a transparent color first, so the old picture does not stay visible
        // while the file loads.
        image.setImageResource(android.R.color.transparent);

        // resetViewBeforeLoading is set to false and then called again without an argument, and
        // the later call is the one that takes effect.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .resetViewBeforeLoading()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();



        try {
            imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(imagePath), image, defaultOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

            });
        } catch (Exception e) {
        }
    }
}
