/*
 * Holds the result handling shared by the Facebook, Google and VK sign-in tasks. Subclasses supply
 * doWork, which returns the server's SignInResult. onSuccess records the sign-in, and onError maps
 * failures to analytics events and dialogs. The platform name passed in prefixes every analytics
 * event.
 */
package io.wifimap.wifimap.social;

import android.content.Context;

import com.facebook.FacebookException;
import com.google.android.gms.auth.GoogleAuthException;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.AuthException;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.Progress;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.SimpleBackgroundTask;

public abstract class SocialSignInTask
        extends SimpleBackgroundTask<SignInResult> {

    /**
     * This is used to build event names, for example "VK" gives "VK login" and "VK login success".
     */
    private final String platformName;

    public SocialSignInTask(BaseActivity activity, Progress progress, String platformName) {
        super(activity, progress);
        this.platformName = platformName;
    }

    @Override
    protected void onSuccess(SignInResult result) {
        // A null result comes from a Google flow whose token was null or whose server call raised
        // AuthException.
        if (result == null) {
            Dialogs.showGenericDialog((Context) getActivity());
        } else {
            Analytics.trackEventParams(platformName + " login success");

            Analytics.trackEventParams(platformName + " login", "result", "success");

            // In the auto-connect state the flag is cleared, the access flag is set and the result
            // is only saved. Otherwise handleSignIn processes it. Both branches save votes and
            // finish the activity.
            if (Settings.isStateLoginAutoConnect()) {
                Settings.setLoginAutoConnectState(false);
                Settings.setLoginAutoConnectAccessState(true);
                Analytics.trackSocialComplete(result.socialNetwork);
                WiFiMapApplication.getInstance().saveSignInResult(result);
                WiFiMapApplication.getInstance().saveVotes(result);
                getActivity().finish();
            } else {
                WiFiMapApplication.getInstance().handleSignIn(result);
                WiFiMapApplication.getInstance().saveVotes(result);
                getActivity().finish();
            }
        }
    }

    @Override
    protected void onError(Exception e) {
        // The failure is tracked for every exception before the type checks below.
        Analytics.trackSocialFail(platformName);

        if (e instanceof AuthException) {
            String errorMessage = ((AuthException) e).getFirstError();

            Analytics.trackEventParams(platformName + " login", "result", errorMessage);

            // Only these three first-error messages open a dialog. Any other message is tracked
            // but shows nothing.
            switch (errorMessage) {
                case "Incorrect email":
                    Dialogs.showErrorMessageDialog(R.string.wrong_email, getActivity());
                    break;
                case "Incorrect password":
                    Dialogs.showErrorMessageDialog(R.string.wrong_password, getActivity());
                    break;
                case "User has signed up using social networks":
                    Dialogs.showErrorMessageDialog(R.string.you_signed_up_using_social_network,
                                                   getActivity());
                    break;
            }
        } else if (e instanceof FacebookException || e instanceof GoogleAuthException) {
            ErrorReporter.logException(e);
            Analytics.trackEventParams(platformName + " login", "result", e.getMessage());

            Dialogs.showGenericDialog((Context) getActivity());
        } else if (e instanceof ServerException && ((ServerException) e).isServerError()) {
            ErrorReporter.logException(e);
            Analytics.trackEventParams(platformName + " login", "result", "server 500 error");
            Dialogs.showErrorMessageDialog(R.string.server_error, getActivity());
        } else {
            super.onError(e);
        }
    }
}
