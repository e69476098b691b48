/*
 * Launches the system image-capture activity and, when its result returns, works out which image
 * file was just taken and reports it through CameraIntentHelperCallback. takePhoto records the
 * start time. On devices selected by a build check, it also inserts an empty MediaStore row and
 * hands that row's Uri to the camera app as the output target. The owning activity must forward
 * onActivityResult here. handleCameraResult then reads the newest MediaStore images, keeps those
 * dated after the start time, falls back to the intent data or the output Uri, and turns content
 * Uris into file Uris. saveState and restoreState carry the shared fields across activity
 * recreation.
 */
package io.wifimap.wifimap.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * A helper class to perform an intent to the generic photo app for capturing a photo.
 */
public class CameraIntentHelper {

    /**
     * Request code for startActivityForResult; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int PHOTO_REQUEST_TAKE_PHOTO = 100;

    /**
     * May be null; every callback call below checks it first, so with a null callback no result is
     * reported.
     */
    private final CameraIntentHelperCallback callback;

    public Activity activity;

    /**
     * Set just before launch; MediaStore images whose DATE_TAKEN is not after it count as older
     * photos. It is also the time passed to onPhotoTaken.
     */
    private Date captureStartedAt = null;
    /**
     * MediaStore row inserted before launch and sent as EXTRA_OUTPUT. It is null when no output
     * Uri is passed.
     */
    private Uri cameraPicUri = null;
    /**
     * Image chosen as the result of the last capture; reset at the start of each RESULT_OK
     * handling.
     */
    private Uri photoUri = null;
    /**
     * Second-newest MediaStore image, kept only when it too is dated after captureStartedAt; it is
     * reported through onPhotoUri, never through onPhotoTaken.
     */
    private Uri secondPhotoUri = null;
    /**
     * ORIENTATION of the matched MediaStore row. It is 0 when no newer row is
     * found.
     */
    private int photoRotation = 0;

    /**
     * Creates a new helper object for the given {@link Activity}.
     *
     * @param activity the {@link Activity} for starting the intent.
     */
    public CameraIntentHelper(final Activity activity, final CameraIntentHelperCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Turns a Uri whose text starts with "content" into a file Uri built from its DATA column,
     * e.g. a row whose DATA is /sdcard/DCIM/1.jpg gives a file Uri for that path. Null and
     * non-content Uris come back unchanged, and if the query or column lookup throws, the input
     * Uri is returned as given.
     */
    private Uri resolveFileUri(Uri uri) {
        Cursor cursor = null;

        try {

            if (uri != null && uri.toString().startsWith("content")) {
                final String[] proj = {MediaStore.Images.Media.DATA};
                cursor = activity.getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                final String photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                uri = Uri.fromFile(new File(photoPath));
            }

        } catch (final Exception e) {
        } finally {
            // Runs on both the success path and the exception path, so the cursor is not left
            // open.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return uri;
    }

    /**
     * Sends onPhotoUri only for Uris that differ from photoUri, so the image already passed to
     * onPhotoTaken is not reported twice; the output Uri is sent before the second image.
     */
    private void notifyPhotoUris() {

        // report further Uris that differ from the taken photo
        if (cameraPicUri != null && !cameraPicUri.equals(photoUri))
            if (callback != null)
                callback.onPhotoUri(cameraPicUri);

        if (secondPhotoUri != null && !secondPhotoUri.equals(photoUri))
            if (callback != null)
                callback.onPhotoUri(secondPhotoUri);
    }

    /**
     * Only RESULT_OK looks for an image; requestCode is not read here because onActivityResult has
     * already filtered on it.
     */
    private void handleCameraResult(final int requestCode, final int resultCode, final Intent intent) {

        if (resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            // Cleared so values from an earlier capture cannot be reported for this one.
            photoUri = null;
            secondPhotoUri = null;
            photoRotation = 0;

            try {
                final String[] cursorProjection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATE_TAKEN};
                // Sorting by _ID descending puts the most recently inserted image in the first row
                // and the one before it in the second.
                cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursorProjection, null, null, MediaStore.Images.ImageColumns._ID + " DESC");

                // On an empty result moveToFirst fails and isAfterLast is true, so no image is
                // picked and the fallbacks below decide.
                cursor.moveToFirst();

                // take the last image
                if (!cursor.isAfterLast()) {
                    final String photoPath = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    photoUri = Uri.fromFile(new File(photoPath));

                    // keep it only if it was taken after the intent was started
                    if (photoUri != null) {
                        // DATE_TAKEN holds milliseconds since the epoch, so it compares directly
                        // with the launch Date.
                        final Date dateTaken = new Date(
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));

                        // Example: the intent is launched at time T and the newest row was taken
                        // at T plus 3 seconds, so the row is kept and its ORIENTATION becomes the
                        // rotation. A row taken at or before T clears photoUri, and the rotation
                        // stays 0.
                        if (dateTaken != null && dateTaken.after(captureStartedAt)) {
                            photoRotation = cursor.getInt(cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
                        } else {
                            photoUri = null;
                        }
                    }

                    // check the next image as well
                    if (cursor.moveToNext() && !cursor.isAfterLast()) {
                        final String secondPhotoPath = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                        final Date dateTaken = new Date(
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)));

                        if (dateTaken != null && dateTaken.after(captureStartedAt)) {
                            secondPhotoUri = Uri.fromFile(new File(secondPhotoPath));
                        }
                    }
                }

            } catch (final Exception exception) {
                // Any exception while reading the cursor goes to onError, and the method still
                // runs the fallbacks below, so onPhotoTaken or onNoPhoto can follow onError.
                if (callback != null)
                    callback.onError(exception);

            } finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }

            if (photoUri == null) {
                // fall back to the Uri returned in the intent data
                try {
                    // A null intent throws here, and the catch leaves photoUri null for the next
                    // fallback.
                    photoUri = intent.getData();
                } catch (final Exception e) {
                }
            }

            // Last fallback: the output Uri given to the camera app, which is null when none was
            // passed.
            if (photoUri == null)
                photoUri = cameraPicUri;

            // if the found file is empty, use the output Uri instead
            try {
                // File.length is 0 for an empty or missing file, and for a Uri whose path is not a
                // file path. In that case the output Uri becomes the photo and the rejected Uri
                // moves into cameraPicUri, where notifyPhotoUris reports it.
                if (photoUri != null && new File(photoUri.getPath()).length() <= 0) {

                    if (cameraPicUri != null) {
                        // swap
                        final Uri temp = photoUri;
                        photoUri = cameraPicUri;
                        cameraPicUri = temp;
                    }
                }
            } catch (final Exception e) {

            }

            // Resolving after the swap makes both values file Uris where possible, so the equality
            // checks below and in notifyPhotoUris compare like with like.
            photoUri = resolveFileUri(photoUri);
            cameraPicUri = resolveFileUri(cameraPicUri);

            try {
                // The second image is dropped when it matches either of the two Uris above,
                // otherwise resolved the same way.
                if (secondPhotoUri != null &&
                        (secondPhotoUri.equals(photoUri) || secondPhotoUri.equals(cameraPicUri))) {
                    secondPhotoUri = null;
                } else {
                    secondPhotoUri = resolveFileUri(secondPhotoUri);
                }
            } catch (final Exception e) {
            }

            // Either onPhotoTaken or onNoPhoto is followed by the extra Uris, even when no photo
            // was found.
            if (photoUri != null)
                notifyPhotoTaken();
            else
                notifyNoPhoto();
            notifyPhotoUris();

        } else if (resultCode == Activity.RESULT_CANCELED) {

            if (callback != null)
                callback.onCancelled();

        } else {

            // Any result code other than OK and CANCELED is reported the same way as a cancel.
            if (callback != null)
                callback.onCancelled();
        }
    }

    /**
     * The launch time is passed as the capture time.
     */
    private void notifyPhotoTaken() {
        if (callback != null)
            callback.onPhotoTaken(captureStartedAt, photoUri, photoRotation);
    }

    private void notifyNoPhoto() {
        if (callback != null)
            callback.onNoPhoto();
    }

    private void notifyNoStorage() {
        if (callback != null)
            callback.onStorageUnavailable();
    }

    /**
     * Starts the related {@link Intent} as an activity to take a photo.
     */
    public void takePhoto() {

        // check there is sd card
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            try {

                // Lower-cased with Locale.ENGLISH so the substring matches below do not change
                // with the device locale.
                final String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
                final String model = Build.MODEL.toLowerCase(Locale.ENGLISH);
                final String type = Build.TYPE.toLowerCase(Locale.ENGLISH);
                final String device = Build.DEVICE.toLowerCase(Locale.ENGLISH);
                // In the next expression && binds tighter than ||. The first clause is true for
                // any manufacturer outside the first two names, except one listed model. Each
                // later clause sets the result true again for one listed model, device or
                // userdebug build.
                final String id = Build.ID.toLowerCase(Locale.ENGLISH);

                // decides per device whether an output Uri is passed to the camera app
                final boolean setOutputUri = !(manufacturer.contains("samsung") || manufacturer
                        .contains("sony")) && !(manufacturer.contains("lge") && model.contains("lgls770"))
                        || manufacturer.contains("samsung") && model.contains("galaxy nexus")
                        || manufacturer.contains("samsung") && model.contains("gt-n7000") && id.contains("imm76l")
                        || (type.contains("userdebug") && device.contains("ariesve"))
                        || (type.contains("userdebug") && device.contains("crespo"))
                        || (type.contains("userdebug") && device.contains("gt-i9100"))
                        || manufacturer.contains("samsung") && model.contains("sgh-t999l")
                        || device.contains("cooper")
                        || (type.contains("userdebug") && device.contains("t0lte"))
                        || (type.contains("userdebug") && device.contains("kot49h"))
                        || (type.contains("userdebug") && device.contains("t03g"))
                        || (type.contains("userdebug") && device.contains("gt-i9300"))
                        || (type.contains("userdebug") && device.contains("gt-i9195"))
                        || (type.contains("userdebug") && device.contains("xperia u"));

                // Must be set before the camera app starts, so images it saves carry a later
                // DATE_TAKEN than this.
                captureStartedAt = new Date();
                // Cleared so a launch without an output Uri cannot report the one from an earlier
                // launch.
                cameraPicUri = null;

                final Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (setOutputUri) {
                    // create a filename
                    final String filename = System.currentTimeMillis() + ".jpg";
                    // insert a placeholder into the MediaStore to get a Uri for the image file
                    final ContentValues values = new ContentValues();
                    // Only TITLE is set, from the current milliseconds plus ".jpg", e.g.
                    // 1500000000000.jpg; insert returns the content Uri of the new row.
                    values.put(MediaStore.Images.Media.TITLE, filename);
                    cameraPicUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);

                    // EXTRA_OUTPUT asks the camera app to write the image to that row.
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPicUri);
                }

                activity.startActivityForResult(takePhotoIntent, PHOTO_REQUEST_TAKE_PHOTO);

            } catch (final ActivityNotFoundException e) {
                // Only ActivityNotFoundException is caught, meaning no app handles
                // ACTION_IMAGE_CAPTURE; the callback then gets onError followed by onNoCamera.
                // Other exceptions, such as one from the MediaStore insert, reach the caller.
                if (callback != null) {
                    callback.onError(e);
                    callback.onNoCamera();
                }
            }

        } else {
            // Without mounted external storage no intent is started.
            notifyNoStorage();
        }
    }

    /**
     * Must be called from the owning activity's onActivityResult; results with other request codes
     * are ignored.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        switch (requestCode) {
            case PHOTO_REQUEST_TAKE_PHOTO:
                handleCameraResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Null fields are skipped, rotation is always written, and secondPhotoUri is not saved. The
     * start time is stored as text through DateParser so restoreState can read it back.
     */
    public void saveState(final Bundle outState) {
        if (captureStartedAt != null)
            outState.putString("de.ecotastic.android.camerautil.example.TakePhotoActivity.dateCameraIntentStarted",
                    DateParser.formatDate(captureStartedAt));

        if (cameraPicUri != null)
            outState.putString("de.ecotastic.android.camerautil.example.TakePhotoActivity.CAMERA_PIC_URI_STATE",
                    cameraPicUri.toString());

        if (photoUri != null)
            outState.putString("de.ecotastic.android.camerautil.example.TakePhotoActivity.PHOTO_URI_STATE",
                    photoUri.toString());

        outState.putInt("de.ecotastic.android.camerautil.example.TakePhotoActivity.ROTATE_X_DEGREES_STATE", photoRotation);
    }

    /**
     * A null bundle changes nothing, and each field is replaced only when its key is present. An
     * unparseable date string leaves captureStartedAt null.
     */
    public void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState
                    .containsKey("de.ecotastic.android.camerautil.example.TakePhotoActivity.dateCameraIntentStarted"))
                captureStartedAt = DateParser
                        .parseDate(savedInstanceState
                                .getString("de.ecotastic.android.camerautil.example.TakePhotoActivity.dateCameraIntentStarted"));

            if (savedInstanceState
                    .containsKey("de.ecotastic.android.camerautil.example.TakePhotoActivity.CAMERA_PIC_URI_STATE"))
                cameraPicUri = Uri
                        .parse(savedInstanceState
                                .getString("de.ecotastic.android.camerautil.example.TakePhotoActivity.CAMERA_PIC_URI_STATE"));

            if (savedInstanceState
                    .containsKey("de.ecotastic.android.camerautil.example.TakePhotoActivity.PHOTO_URI_STATE"))
                photoUri = Uri
                        .parse(savedInstanceState
                                .getString("de.ecotastic.android.camerautil.example.TakePhotoActivity.PHOTO_URI_STATE"));

            if (savedInstanceState
                    .containsKey("de.ecotastic.android.camerautil.example.TakePhotoActivity.ROTATE_X_DEGREES_STATE"))
                photoRotation = savedInstanceState
                        .getInt("de.ecotastic.android.camerautil.example.TakePhotoActivity.ROTATE_X_DEGREES_STATE");
        }
    }

}
