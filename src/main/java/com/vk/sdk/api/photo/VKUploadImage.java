/*
 * Wraps a bitmap and its image parameters for upload, and getTmpFile writes the bitmap to a new
 * temporary file as PNG or JPEG. The file goes into the app's external cache, else its internal
 * cache, else the default temp directory.
 */
package com.vk.sdk.api.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.vk.sdk.VKObject;
import com.vk.sdk.VKUIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VKUploadImage extends VKObject {
    public final Bitmap mImageData;
    public final VKImageParameters mParameters;

    public VKUploadImage(Bitmap data, VKImageParameters parameters) {
        this.mImageData = data;
        this.mParameters = parameters;
    }

    /**
     * Compresses the bitmap into a new temp file and returns it. Returns null if the file cannot
     * be created; if an IOException occurs after creation, the file is deleted and null is returned.
     */
    public File getTmpFile() {
        File dir = null;
        // With no application context, dir stays null, and File.createTempFile then uses the
        // default temporary-file directory.
        Context applicationContext = VKUIHelper.getApplicationContext();
        if (applicationContext != null) {
            dir = applicationContext.getExternalCacheDir();
            if (dir == null) {
                dir = applicationContext.getCacheDir();
            }
        }
        File imgFile = null;
        try {
            imgFile = File.createTempFile("tmpImg", String.format(".%s", this.mParameters.fileExtension()), dir);
            FileOutputStream fos = new FileOutputStream(imgFile);
            if (this.mParameters.mImageType == VKImageParameters.VKImageType.Png) {
                this.mImageData.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                // The float quality is scaled to compress's 0–100 range and cast down, so 0.5
                // gives 50.
                this.mImageData.compress(Bitmap.CompressFormat.JPEG, (int) (this.mParameters.mJpegQuality * 100.0f), fos);
            }
            fos.close();
        } catch (IOException ioException) {
            // imgFile is still null here when createTempFile itself threw, so there is nothing to
            // delete.
            if (imgFile != null) {
                imgFile.delete();
            }
            return null;
        }
        return imgFile;
    }
}
