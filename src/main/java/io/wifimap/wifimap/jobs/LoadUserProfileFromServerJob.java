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
        // Priority 0; the job queue holds the job until a network connection is available.
        super(new Params(0).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        final WiFiMapApi api = WiFiMapApi.getInstance();

        // Sends an update built from a fresh User; its result, even null, replaces the in-memory
        // sign-in result.
        SignInResult signInResult = api.updateUser(new UpdateUserParams(new User()));

        WiFiMapApplication.getInstance().setSignInResult(signInResult);

        EventBus.getDefault().post(new UserProfileUpdated());

        // Listeners are notified before persisting; a null result stays in memory but is never
        // persisted.
        if (signInResult != null) {
            WiFiMapApplication.getInstance().persistSignInResult(signInResult);
        }
    }

    @Override
    protected void onCancel() {

    }
}
