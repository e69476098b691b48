/*
 * Registers with GCM, sends the token and the push preference to the server through updateUser,
 * then stores the registration id and app version code in Settings and syncs cancelled hotspots.
 * Failed runs are retried after a growing delay. retryCount rises only when BaseJob allows a
 * retry.
 */
package io.wifimap.wifimap.jobs;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.UpdateUserParams;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Support;
import io.wifimap.wifimap.utils.UserUtils;

import java.util.Random;

public class RegisterForGcmJob extends BaseJob {
	private static final String GOOGLE_PROJECT_ID = "YOUR_GCM_SENDER_ID";
	private int retryCount = 0;
	private Random random = new Random();

	public RegisterForGcmJob() {
		// Priority -1 ranks it below the priority-0 jobs.
		super(new com.path.android.jobqueue.Params(-1).requireNetwork());
	}

	@Override
	public void onAdded() { }

	@Override
	protected void onCancel() { }

	@Override
	public void onRun() throws Throwable {
		// Example: after the first failed run retryCount is 1, so the wait is 2^1 × 4000 = 8000 ms
		// plus 0 to 4999 ms of jitter; after the second it is 16000 ms plus jitter.
		if(retryCount > 0) {
			// exponential back-off with random jitter
			Thread.sleep((long)(Math.pow(2,retryCount)*4000 + random.nextInt(5000)));
		}
		String regid = GoogleCloudMessaging.getInstance(WiFiMapApplication.getInstance()).register(GOOGLE_PROJECT_ID);
		io.wifimap.wifimap.server.wifimap.entities.User user = new io.wifimap.wifimap.server.wifimap.entities.User();
		user.push_token = regid;
		user.user_wants_push = Settings.getPushEnabledValue();
		WiFiMapApi.getInstance().updateUser(new UpdateUserParams(user));
		// Settings are written only after updateUser returns, so a failed server update keeps the
		// previous registration id stored and the run can retry.
		Settings.setGcmRegId(regid);
		Settings.setGcmAppVersion(Support.getVersionCode());
		UserUtils.syncCancelledHotspots();
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		boolean shouldRun = super.shouldReRunOnThrowable(throwable);
		if(shouldRun) {
			retryCount++;
		}
		return shouldRun;
	}
}
