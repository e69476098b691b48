/*
 * Tries to get a GCM registration id, then registers the installation with the server, adding the
 * id when one was obtained. The returned installation id is stored in Settings and passed to
 * setLastUpdateTime, after which cancelled hotspots and the analytics user id are synced.
 */
package io.wifimap.wifimap.jobs;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.RegisterInstallationParams;
import io.wifimap.wifimap.server.wifimap.entities.RegisterInstallationResult;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.UserUtils;

public class RegisterInstallationJob extends BaseJob {
	private static final String GOOGLE_PROJECT_ID = "YOUR_GCM_SENDER_ID";

	public RegisterInstallationJob() {
		super(new com.path.android.jobqueue.Params(0).requireNetwork());
	}

	@Override
	public void onAdded() { }

	@Override
	protected void onCancel() { }

	@Override
	public void onRun() throws Throwable {
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(WiFiMapApplication.getInstance());
		String regid = null;
		// The return in the catch does not skip finally, so the server registration below runs
		// whether or not register threw; regid stays null after a failure.
		try {
			regid = gcm.register(GOOGLE_PROJECT_ID);
		} catch (Exception ex) {
			ErrorReporter.logException(ex);
			return;
		} finally {
			// the installation is registered even when no push token could be obtained
			RegisterInstallationParams registerInstallationParams = new RegisterInstallationParams();
			if (regid != null) {
				registerInstallationParams.installation.push_token = regid;
			}

			// An exception thrown here, inside finally, becomes the outcome of onRun and goes to
			// BaseJob's retry rule, and nothing after it is stored.
			RegisterInstallationResult registerInstallationResult = WiFiMapApi.getInstance().registerInstallation(registerInstallationParams);
			// The registration id is saved only after the server has accepted the installation.
			if (regid != null){
				Settings.setGcmRegId(regid);
			}

			Settings.setInstallationId(registerInstallationResult.installation_id);
			WiFiMapApplication.getInstance().setLastUpdateTime(registerInstallationResult.installation_id);
			UserUtils.syncCancelledHotspots();
			Analytics.syncUserId();
		}
	}
}
