/*
 * For a non-anonymous user, sends an update built from a new User object, saves the returned
 * sign-in result and posts it in UserUpdateEvent. Cancelled hotspots are synced for every user,
 * anonymous or not. Exceptions are logged and swallowed, so the run is never retried.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.UserUpdateEvent;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.server.wifimap.entities.UpdateUserParams;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.UserUtils;

public class LoadUserFromServerJob extends BaseJob {

	public LoadUserFromServerJob() {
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
		try{
			if (!WiFiMapApplication.getInstance().getAuthUser().isAnonymous()){
				// No fields are set on this User before it is sent; the SignInResult in the reply
				// replaces the stored sign-in data.
				io.wifimap.wifimap.server.wifimap.entities.User user = new io.wifimap.wifimap.server.wifimap.entities.User();
				SignInResult result = WiFiMapApi.getInstance().updateUser(new UpdateUserParams(user));
				WiFiMapApplication.getInstance().saveSignInResult(result);
				EventBus.getDefault().post(new UserUpdateEvent(result));
			}
			UserUtils.syncCancelledHotspots();
		} catch (Exception e){
			ErrorReporter.logException(e);
		}
	}
}
