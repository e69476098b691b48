package io.wifimap.wifimap.ui.activities;

import android.os.Bundle;
import android.os.Environment;

import io.wifimap.wifimap.utils.SimpleBackgroundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the files that can be cleaned (the app's caches, and temporary, log and thumbnail files on the shared
 * storage) and hands them to DeleteFilesListActivity, where the user picks the ones to delete.
 */
public class UpdateMemoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SimpleBackgroundTask<List<String>>(this, true) {
            @Override
            protected List<String> doWork() {
                List<String> files = new ArrayList<>();
                collect(getCacheDir(), true, files);
                collect(getExternalCacheDir(), true, files);
                collect(Environment.getExternalStorageDirectory(), false, files);
                return files;
            }

            @Override
            protected void onSuccess(List<String> files) {
                DeleteFilesListActivity.startActivity(UpdateMemoryActivity.this, DeleteFilesListActivity.TYPE_ALL, files);
                finish();
            }
        }.start();
    }

    /** Adds the cleanable files under dir; every file counts inside a cache or thumbnail directory. */
    private static void collect(File dir, boolean all, List<String> files) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, all || name.equals(".thumbnails") || name.equals("cache"), files);
            } else if (all || name.endsWith(".tmp") || name.endsWith(".log")) {
                files.add(child.getAbsolutePath());
            }
        }
    }
}
