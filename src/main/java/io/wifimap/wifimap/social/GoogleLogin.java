/*
 * Runs Google sign-in in two steps tied together by activity results: an account picker, then an
 * OAuth token fetch that is sent to the WiFiMap server. signIn keeps the progress in a static
 * field and opens the picker with request code 1000. The activity must pass its results to
 * handleActivityResult, which stores the chosen account name and starts fetchTokenAndSignIn. If
 * the token fetch needs user consent, the task opens Google's recovery screen with request code
 * 1001, and a successful return from that screen fetches the token again for the stored account.
 */
package io.wifimap.wifimap.social;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;

import io.wifimap.wifimap.server.wifimap.AuthException;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.server.wifimap.entities.SocialSignInParams;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.Dialogs;
import io.wifimap.wifimap.ui.Progress;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Str;

import java.io.IOException;

public class GoogleLogin {
    /**
     * Both fields are static and shared across calls: progress is set by signIn and hidden in
     * handleActivityResult, and accountName is set from the picker result and read by
     * fetchTokenAndSignIn.
     */
    private static Progress progress;
    private static String accountName;

    private static void launchAccountPicker(BaseActivity activity) {
        // Only accounts of type "com.google" are offered. Request code 1000 brings the picker
        // result back to handleActivityResult.
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                new String[]{"com.google"}, false, null, null, null, null);
        progress.show();
        activity.startActivityForResult(intent, 1000);
    }

    public static void signIn(BaseActivity activity, Progress progress) {
        // This must be assigned before launchAccountPicker, which calls progress.show().
        GoogleLogin.progress = progress;
        launchAccountPicker(activity);
    }

    // Returns true if the request code belongs to the Google sign-in flow.
    public static boolean handleActivityResult(BaseActivity activity, int requestCode,
                                               int resultCode, Intent data) {
        // Progress is hidden for every request code, including ones this method does not claim.
        // Codes 1000 and 1001 are claimed whatever the result code.
        boolean result = true;
        if (progress != null) {
            progress.hide();
        }
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // The name stays in the static field, so a later 1001 recovery result can fetch a
                // token for the same account without reopening the picker.
                accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                fetchTokenAndSignIn(activity);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Analytics.trackEventParams("Google login", "result", "Account picker cancelled");
                Analytics.trackSocialFail("Google");
            }
        } else if (requestCode == 1001) {
            // An OK result with no data from the recovery screen is tracked as an unknown error
            // and shows a generic dialog.
            if (resultCode == Activity.RESULT_OK && data == null) {
                Analytics.trackEventParams("Google login", "result", "Unknown error");
                Analytics.trackSocialFail("Google");
                Dialogs.showGenericDialog((Context) activity);
                return true;
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    fetchTokenAndSignIn(activity);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Analytics.trackEventParams("Google login", "result", "User cancel");
                    Analytics.trackSocialFail("Google");
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    private static void fetchTokenAndSignIn(final BaseActivity activity) {
        // A null or empty account name starts no task, and nothing is shown.
        if (!Str.isEmpty(accountName)) {
            SocialSignInTask task = new SocialSignInTask(activity,
                    new Progress.Dialog(activity), "Google") {
                private String token;

                protected SignInResult requestSignIn() throws Exception {
                    // This may throw UserRecoverableAuthException, which onError below turns into
                    // the recovery screen.
                    token = GoogleAuthUtil.getToken(activity, accountName,
                            "oauth2:profile email");

                    SignInResult result = null;
                    // A null token leaves result null, and SocialSignInTask.onSuccess answers that
                    // with a generic dialog.
                    if (token != null) {
                        try {
                            SocialSignInParams params = new SocialSignInParams();
                            params.user.google_token = token;
                            result = WiFiMapApi.getInstance().socialSignIn(params);
                            if (result.device != null && result.device.country != null &&
                                    !result.device.country.isEmpty()) {
                                Settings.setUserCountry(result.device.country);
                            }
                            result.socialNetwork = "Google";
                        } catch (AuthException e) {
                            // on auth failure, clear the cached token
                            ErrorReporter.logException(e);
                            // The AuthException is caught here and not rethrown, so result stays
                            // null and the user sees the generic dialog instead of the
                            // AuthException messages in SocialSignInTask.onError.
                            try {
                                GoogleAuthUtil.clearToken(activity, token);
                            } catch (GoogleAuthException | IOException e1) {
                                ErrorReporter.logException(e1);
                            }
                        }
                    }

                    return result;
                }

                @Override
                protected void onError(Exception e) {
                    // The recovery intent uses request code 1001, so its result goes through
                    // handleActivityResult, which fetches the token again on RESULT_OK.
                    if (e instanceof UserRecoverableAuthException) {
                        Intent recover = ((UserRecoverableAuthException) e).getIntent();
                        activity.startActivityForResult(recover, 1001);
                    } else {
                        super.onError(e);
                    }

                }

                @Override
                protected SignInResult doWork() throws Exception {
                    return requestSignIn();
                }
            };
            task.start();
        }
    }
}
