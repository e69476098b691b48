/*
 * Runs VK login through the VK SDK and signs in to the WiFiMap server with the new token. login
 * keeps the progress in a static field, initializes the SDK with a listener and then authorizes
 * with the configured scopes. The activity must forward its results to onActivityResult, which
 * passes the VK result code to VKUIHelper. A new token from the listener starts a SocialSignInTask
 * with the same progress. Each path that hides the progress also clears the static field, so later
 * callbacks do not act on it again.
 */
package io.wifimap.wifimap.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCaptchaDialog;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.server.wifimap.entities.SocialSignInParams;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.Progress;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;

public class VKLogin {
    /**
     * This is shared by login, onActivityResult and the task's hideProgress, and is null whenever
     * no VK login is showing progress.
     */
    private static Progress progress;

    public static void onActivityResult(Activity activity, int requestCode, int resultCode,
                                        Intent data) {
        // Other request codes are ignored here and are left for the caller to handle.
        if (requestCode == 61992) {
            // With no SDK instance the result is not forwarded; the method only hides and clears
            // the progress.
            if (VKSdk.instance() == null) {
                if (progress != null) {
                    progress.hide();
                    progress = null;
                }
            } else {
                VKUIHelper.onActivityResult(activity, requestCode, resultCode, data);
                // On RESULT_OK the progress stays visible, because onReceiveNewToken hands it to
                // the sign-in task, which hides it.
                if (resultCode != Activity.RESULT_OK && progress != null) {
                    progress.hide();
                    progress = null;
                }
            }
        }
    }

    public static void login(final BaseActivity activity, final Progress progress) {
        VKLogin.progress = progress;
        progress.show();

        VKSdk.initialize(new VKSdkListener() {
            @Override
            public void onCaptchaError(VKError captchaError) {
                // The progress stays shown while the captcha dialog is open.
                new VKCaptchaDialog(captchaError).show();
            }

            @Override
            public void onTokenExpired(VKAccessToken expiredToken) {

            }

            @Override
            public void onAccessDenied(VKError authorizationError) {
                progress.hide();
                VKLogin.progress = null;

                // -102 is the VK SDK's code for a login cancelled by the user
                if (authorizationError == null ||
                        authorizationError.errorCode != -102) {
                    // Denials other than a cancel, including a null error, show a generic dialog.
                    // A cancel is only tracked.
                    Dialogs.showGenericDialog((Context) activity);
                    Analytics.trackEventParams("VK login", "result",
                            "access denied");
                } else {
                    Analytics.trackEventParams("VK login", "result", "User cancel");
                }
                Analytics.trackSocialFail("VK");
                ErrorReporter.logMessage("VK access denied");
            }

            @Override
            public void onReceiveNewToken(VKAccessToken newToken) {
                // progress is the parameter of login, the same object held in the static field.
                signInWithVkToken(activity, progress, newToken);
            }
        }, "VK_APP_ID");

        // This call comes after initialize so the listener is in place to receive the token or the
        // denial.
        VKSdk.authorize(Constants.accessScopes);
    }

    private static void signInWithVkToken(final BaseActivity activity,
                                          final Progress progress,
                                          final VKAccessToken accessToken) {
        SocialSignInTask task = new SocialSignInTask(activity, progress, "VK") {
            protected SignInResult requestSignIn() throws Exception {
                SocialSignInParams params = new SocialSignInParams();
                // The raw token string is read from the VKAccessToken passed in from
                // onReceiveNewToken.
                params.user.vk_token = accessToken.accessToken;
                SignInResult result = WiFiMapApi.getInstance().socialSignIn(params);

                if (result.device != null && result.device.country != null &&
                        !result.device.country.isEmpty()) {
                    Settings.setUserCountry(result.device.country);
                }
                result.socialNetwork = "VK";
                return result;
            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected SignInResult doWork() throws Exception {
                return requestSignIn();
            }

            @Override
            protected void hideProgress() {
                super.hideProgress();

                // The static reference is cleared whenever the task hides progress, so a later
                // onActivityResult does not hide it a second time.
                VKLogin.progress = null;
            }
        };
        task.start();
    }
}
