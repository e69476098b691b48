/*
 * Starts a Facebook login when needed and then signs in to the WiFiMap server with the Facebook
 * access token. With no current token, a callback is registered on the shared LoginManager through
 * callbackManager before read permissions are requested, and a successful login starts the server
 * sign-in; with a token already present the dialog is skipped. The sign-in runs in a
 * SocialSignInTask that reads the current token again, calls socialSignIn, stores a returned
 * country and tags the result as Facebook.
 */
package io.wifimap.wifimap.social;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.server.wifimap.entities.SocialSignInParams;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Progress;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;

import java.util.Arrays;
import java.util.List;

public class FacebookLogin {
    public static void loginWithFacebook(final BaseActivity activity,
                                         final Progress progress,
                                         CallbackManager callbackManager) {
        // Progress is shown before either branch. The cancel and error callbacks hide it, and the
        // success callback hides it before handing the same object to the sign-in task.
        progress.show();

        final List<String> permissions = Arrays
                .asList("user_photos", "friends_photos", "email", "user_birthday", "user_friends");

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A non-null current token skips both the callback registration and the Facebook dialog.
        if (accessToken == null) {
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            progress.hide();
                            AccessToken token = loginResult.getAccessToken();
                            // A success that carries no token ends the flow with nothing shown,
                            // since progress is already hidden.
                            if (token != null) {
                                signInWithFacebookToken(activity, progress);
                            }
                        }

                        @Override
                        public void onCancel() {
                            progress.hide();
                        }

                        @Override
                        public void onError(FacebookException e) {
                            progress.hide();
                            ErrorReporter.logException(e);
                            Analytics.trackEventParams("Facebook login",
                                    "result", e.getMessage());
                            Analytics.trackSocialFail("Facebook");
                        }
                    });
            // The callback is registered before this call so the login outcome can reach it
            // through callbackManager.
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        } else {
            signInWithFacebookToken(activity, progress);
        }
    }

    private static void signInWithFacebookToken(final BaseActivity activity,
                                                final Progress progress) {
        SocialSignInTask task = new SocialSignInTask(activity, progress, "Facebook") {
            protected SignInResult requestSignIn() throws Exception {
                SocialSignInParams params = new SocialSignInParams();
                // The token is read again here instead of being taken from the login result; with
                // no current token the params carry no facebook_token.
                if (AccessToken.getCurrentAccessToken() != null) {
                    params.user.facebook_token = AccessToken.getCurrentAccessToken().getToken();
                }
                SignInResult result = WiFiMapApi.getInstance().socialSignIn(params);

                // The country comes from result.country, while the Google and VK flows read
                // result.device.country.
                if (result.country != null && !result.country.isEmpty()) {
                    Settings.setUserCountry(result.country);
                }
                // SocialSignInTask passes socialNetwork to Analytics.trackSocialComplete in the
                // auto-connect case.
                result.socialNetwork = "Facebook";
                return result;
            }

            @Override
            protected SignInResult doWork() throws Exception {
                return requestSignIn();
            }
        };
        task.start();
    }
}
