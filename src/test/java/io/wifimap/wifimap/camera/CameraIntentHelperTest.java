/*
 * Drives CameraIntentHelper through one photo capture: takePhoto must start an image-capture
 * activity, and the OK result, resolved through a content provider registered for the MediaStore
 * authority, must reach onPhotoTaken exactly once with the file's URI and rotation. MediaProvider
 * acts as the media store, and its static photoPath decides whether it returns a row, so the path
 * is set between takePhoto and onActivityResult.
 */
package io.wifimap.wifimap.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Robolectric creates a plain Application here instead of the one named in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraIntentHelperTest {

    /** The media store as the camera app leaves it: one row for the photo it saved. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Shared by the test and the provider instance Robolectric creates; while it is null the
         * store has no photo and query returns an empty cursor.
         */
        static String photoPath;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection as its columns, so the row values below
            // must line up with the columns the helper asks for, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && photoPath != null) {
                // One row: id 1, the saved file's path, orientation 90 and a date one second after
                // now; any other URI gives no rows.
                cursor.addRow(new Object[]{1L, photoPath, 90, System.currentTimeMillis() + 1000});
            }
            return cursor;
        }

        /**
         * Every insert reports row 1 under the given URI, for example the external images URI with
         * /1 appended.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void takenPhotoReachesCallback() throws Exception {
        // Mounted storage is the state this test sets for the capture path; the callback would
        // record "no storage" if the helper reported otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaProvider under the MediaStore authority, so media queries and inserts
        // made through the content resolver reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Each callback appends a tag to calls, so the assertions check both which callback fired
        // and that only one did; onPhotoUri records nothing.
        CameraIntentHelper helper = new CameraIntentHelper(activity, new CameraIntentHelperCallback() {
            @Override public void onError(Exception e) { calls.add("error " + e); }
            @Override public void onCancelled() { calls.add("cancelled"); }
            @Override public void onNoCamera() { calls.add("no camera"); }
            @Override public void onPhotoTaken(Date timeCaptured, Uri photoUri, int rotation) { calls.add("taken " + photoUri + " " + rotation); }
            @Override public void onNoPhoto() { calls.add("no photo"); }
            @Override public void onPhotoUri(Uri photoUri) { }
            @Override public void onStorageUnavailable() { calls.add("no storage"); }
        });

        helper.takePhoto();
        // The request code of the intent takePhoto started must be handed back to onActivityResult
        // below.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());

        // the camera app saves the photo and answers OK
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Until this point the provider returns no rows, so only queries made while handling the
        // result can see the photo.
        MediaProvider.photoPath = photo.getAbsolutePath();
        // The result intent carries no extras, so the photo can only be found through
        // MediaProvider's row.
        helper.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent());

        assertEquals(1, calls.size());
        // The expected URI is a file URI built from the saved path, not a content URI, and the
        // rotation 90 comes from the row's orientation value.
        assertTrue(calls.get(0), calls.get(0).equals("taken " + Uri.fromFile(photo) + " 90"));
    }
}
