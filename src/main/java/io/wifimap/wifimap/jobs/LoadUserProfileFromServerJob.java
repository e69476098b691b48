/*
 * Background job that sends the WiFiMap API a user update built from a freshly constructed User,
 * stores any sign-in result the server returns through the application, and then posts
 * UserProfileUpdated on the default EventBus. The job runs only once the job queue sees a network,
 * and it does nothing when it is added or cancelled.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.UserProfileUpdated;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.server.wifimap.entities.UpdateUserParams;
import io.wifimap.wifimap.server.wifimap.entities.User;

public class LoadUserProfileFromServerJob extends BaseJob {

    public LoadUserProfileFromServerJob() {
        // Priority 0 with requireNetwork makes the job queue hold this job until a network
        // connection is available.
        super(new Params(0).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        final WiFiMapApi api = WiFiMapApi.getInstance();

        // Sends an update built from a fresh User; a non-null result is saved before listeners
        // are told.
        SignInResult signInResult = api.updateUser(new UpdateUserParams(new User()));

        if (signInResult != null) {
            WiFiMapApplication.getInstance().saveSignInResult(signInResult);
        }

        // Posted even when the server returned null, so listeners refresh either way; if
        // updateUser throws, onRun ends before this line and nothing is posted.
        EventBus.getDefault().post(new UserProfileUpdated());
    }

    @Override
    protected void onCancel() {

    }
}
