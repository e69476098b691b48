/*
 * Copies the bundled vendors.db asset into the documents path in 1024-byte chunks while showing a
 * progress notification, then opens and closes the vendor database once. The notification is
 * removed in finally on every outcome, and an IOException is logged instead of rethrown.
 */
package io.wifimap.wifimap.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.util.Log;

import com.path.android.jobqueue.Params;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.dbvendor.VendorDbSourse;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoadMacVendorFromFileJob extends BaseJob {
	// progress maximum shown while copying the vendor database
	private static final int vendorDBLineCount = 22161;

	public LoadMacVendorFromFileJob() {
		super(new Params(0).requireNetwork());
	}

	@Override
	public void onAdded() {
	}

	@Override
	protected void onCancel() {
	}

	@Override
	public void onRun() throws Throwable {
		Context context = WiFiMapApplication.getInstance();
		NotificationManager mNotifyManager =
				(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Notification.Builder mBuilder = new Notification.Builder(context);
		mBuilder.setSmallIcon(R.drawable.logo)
				.setContentTitle(context.getString(R.string.notification_title))
				.setStyle(new Notification.BigTextStyle()
						.bigText(context.getString(R.string.notification_content)))
				.setLights(context.getResources().getColor(R.color.wifimap_main_color),2000,2000)
				.setAutoCancel(false)
				.setProgress(vendorDBLineCount, 0, false)
				.build();
			// Id 999 is used for the first post, each progress update and the cancel in finally,
			// so all of them act on one notification.
			mNotifyManager.notify(999, mBuilder.build());
		byte[] buffer = new byte[1024];
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = WiFiMapApplication.getInstance().getApplicationContext().getAssets().open("vendors.db");
			File outputFile = new File(FileUtils.getDocumentsPath("vendors.db"));
			myOutput = new FileOutputStream(outputFile);
			int length, i = 0;
			// The loop ends when read returns -1 or 0. Progress is posted before each write, so it
			// trails the written chunk count by one: while chunk 101 is written the bar shows 100
			// of 22161.
			while ((length = myInput.read(buffer)) > 0) {
				mBuilder.setProgress(vendorDBLineCount, i, false);
				mNotifyManager.notify(999, mBuilder.build());
				myOutput.write(buffer, 0, length);
				i++;
			}
			myOutput.close();
			myOutput.flush();
			myInput.close();
			Log.i("Database", "New database has been copied to device!");
			// Opened and closed once right after the copy, with nothing read from it here.
			VendorDbSourse dbVendors = new VendorDbSourse(context);
			dbVendors.open();
			dbVendors.close();
		} catch (IOException e) {
			// A logged IOException ends the run normally, so it is not retried; other throwables
			// still reach shouldReRunOnThrowable.
			ErrorReporter.logException(e);
		} finally {
			// These closes cover the paths where reading or writing threw before the explicit
			// closes above; errors while closing are ignored.
			if (myOutput != null) try { myOutput.close(); } catch (IOException ignored) { }
			if (myInput != null) try { myInput.close(); } catch (IOException ignored) { }
			mNotifyManager.cancel(999);
		}
	}
}
