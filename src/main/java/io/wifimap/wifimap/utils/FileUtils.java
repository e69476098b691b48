/*
 * Helpers that locate and write image and document files in external storage. The path getters log
 * through ErrorReporter and return Uri.EMPTY or "" when a directory is unavailable, instead of
 * throwing. The writers throw IOException. saveResourceImage decodes a drawable resource and
 * passes it to saveBitmapAsPng.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import io.wifimap.wifimap.WiFiMapApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    public static Uri getPicturesUri(String fileName){
        File picturesDirectory = WiFiMapApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if(picturesDirectory == null){
            ErrorReporter.logMessage("Pictures dir is not available.");
            // Callers get Uri.EMPTY, not null, when the app's external pictures directory is
            // unavailable.
            return Uri.EMPTY;
        }
        return Uri.fromFile(new File(picturesDirectory, fileName));
    }

    public static File createImageFile() throws IOException {
        // The timestamp has one-second resolution, but createTempFile adds a unique part between
        // the prefix and the ".jpg" suffix. Two calls in the same second therefore still get
        // different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked. If the directory cannot be created, createTempFile
        // throws IOException.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public static void saveResourceImage(int resourceId, Uri uri) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(WiFiMapApplication.getInstance().getResources(), resourceId);
        // The file path comes from the URI's path, so this expects a file URI such as the one
        // getPicturesUri returns.
        FileUtils.saveBitmapAsPng(bitmap, new File(uri.getPath()));
        bitmap.recycle();
    }

    public static void copyAsset(Context context, String fileName, File to) throws IOException {
        String from = fileName;
        InputStream in = context.getAssets().open(from);
        OutputStream out;
        // If the output file cannot be opened, the asset stream is closed before the exception is
        // rethrown, so it is not left open.
        try {
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            // Both streams are closed even when the copy fails, the output stream first.
            out.close();
            in.close();
        }
    }

    public static void saveBitmapAsPng(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so Android ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public static String getDocumentsPath(String fileName) {
        WiFiMapApplication context = WiFiMapApplication.getInstance();
        File rootPath;
        boolean available = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // DIRECTORY_DOCUMENTS is available from KitKat on
            rootPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            // Before KitKat the folder is a Documents directory at the storage root, created if it
            // is missing. A failed mkdir marks the directory unavailable.
            rootPath = new File(Environment.getExternalStorageDirectory() + "/Documents");
            if (!rootPath.exists()) {
                available = rootPath.mkdir();
            }
        }
        // getExternalFilesDir can return null when external storage is not available.
        if(rootPath == null || !available){
            ErrorReporter.logMessage("Document dir is not available.");
            return "";
        }
        return new File(rootPath, fileName).getAbsolutePath();
    }
}
