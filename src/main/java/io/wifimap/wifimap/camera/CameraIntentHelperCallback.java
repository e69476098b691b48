package io.wifimap.wifimap.camera;

import android.net.Uri;

import java.util.Date;

/**
 * Outcome of CameraIntentHelper. On RESULT_OK exactly one of onPhotoTaken or onNoPhoto fires,
 * followed by zero to two onPhotoUri calls; onError may come first.
 */
public interface CameraIntentHelperCallback {
    /**
     * This callback is invoked if the picture process failed.
     */
    void onError(Exception e);

    /**
     * This callback is invoked if the picture process was canceled.
     */
    void onCancelled();

    /**
     * This callback is invoked if no app on the system can take photos.
     */
    void onNoCamera();

    /**
     * This callback is invoked if the new photo was taken.
     *
     * @param timeCaptured the {@link Date} of the intent start.
     * @param photoUri     the {@link Uri} of the taken photo.
     * @param rotation     the angle of the photo's rotation.
     */
    void onPhotoTaken(Date timeCaptured, Uri photoUri, int rotation);

    /**
     * This callback is invoked if no photo was taken.
     */
    void onNoPhoto();

    /**
     * This callback is invoked for a further photo Uri that differs from the taken photo.
     */
    void onPhotoUri(Uri photoUri);

    /**
     * This callback is invoked if the storage is not available.
     */
    void onStorageUnavailable();
}
