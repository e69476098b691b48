package io.wifimap.wifimap.ui;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Something that shows that work is running, shown before a background task and hidden after it.
 */
public interface Progress {

    void show();

    void hide();

    /**
     * A spinner dialog over the given activity.
     */
    class Dialog implements Progress {
        private final Activity activity;
        private ProgressDialog dialog;

        public Dialog(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void show() {
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
            }
            dialog.show();
        }

        @Override
        public void hide() {
            // A destroyed activity has already taken the dialog's window down with it.
            if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
                dialog.dismiss();
            }
        }
    }
}
