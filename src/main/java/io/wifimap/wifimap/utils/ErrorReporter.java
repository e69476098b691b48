/*
 * Turns raw error text into localized messages and sends logs and exceptions to Crashlytics.
 * showError logs a throwable, resolves a message through localizedThrowableMessage and shows it in
 * a dialog. The static logger routes job-queue error logging to the same Crashlytics calls. The
 * errorMessages table is filled once in the static initializer and is used by both localizing
 * methods. The logging methods swallow any Throwable from Crashlytics, so reporting does not throw
 * to the caller.
 */
package io.wifimap.wifimap.utils;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.path.android.jobqueue.log.CustomLogger;

import io.fabric.sdk.android.Fabric;
import io.wifimap.wifimap.R;
import io.wifimap.wifimap.billing.BillingException;
import io.wifimap.wifimap.ui.Dialogs;

import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {

    /**
     * localizeMessage compares keys exactly. localizedThrowableMessage looks for them inside the
     * lowercased message, so only all-lowercase keys can match there.
     */
    private static Map<String, Integer> errorMessages = new HashMap<>();
    public static final CustomLogger logger;

    static {
        errorMessages.put("timeout", R.string.timeout_message);
        errorMessages.put("timed out", R.string.timeout_message);

        errorMessages.put("network unreachable", R.string.network_unreachable);
        errorMessages.put("network is unreachable", R.string.network_unreachable);
        errorMessages.put("host is unresolved", R.string.network_unreachable);
        errorMessages.put("unable to resolve host", R.string.network_unreachable);

        errorMessages.put("eofexception", R.string.server_unavailable);
        errorMessages.put("failed to connect to", R.string.server_unavailable);

        errorMessages.put("Duplicated password",R.string.error_password_duplicated);

        // isDebugEnabled returns false and d does nothing. Error output is formatted with
        // String.format and passed to the Crashlytics logging methods below.
        logger = new CustomLogger() {
            @Override
            public boolean isDebugEnabled() {
                return false;
            }

            @Override
            public void d(String text, Object... args) {

            }

            @Override
            public void e(String text, Object... args) {
                logMessage(String.format(text, args));
            }

            @Override
            public void e(Throwable t, String text, Object... args) {
                logExceptionWithMessage(t, String.format(text, args));
            }
        };
    }

    /**
     * An empty message becomes null. An exact key match is replaced by its resource string, unless
     * that string is empty. Any other text is returned unchanged. Example: "timeout" becomes the
     * timeout_message text, but "Timeout" is returned as is.
     */
    public static String localizeMessage(Context c, String message) {
        if (Str.isEmpty(message)) {
            message = null;
        } else if (errorMessages != null && errorMessages.get(message) != null) {
            int id = errorMessages.get(message);
            String localizedMsg = c.getString(id);
            if (!Str.isEmpty(localizedMsg)) message = localizedMsg;
        }
        return message;
    }

    private static String localizedThrowableMessage(Context c, Throwable t) {
        String message = null;
        if (t instanceof BillingException) {
            message = c.getString(R.string.billing_error);
        } else {
            // If no key matches, the raw message is returned, and a null message stays null.
            message = t.getMessage();
            if (message != null) {
                String lowerCaseMessage = message.toLowerCase();
                // HashMap iteration order is unspecified, so when the text holds several keys,
                // such as both "failed to connect to" and "timed out", which one is used is not
                // fixed. The first match ends the search.
                for (String err : errorMessages.keySet()) {
                    if (lowerCaseMessage.contains(err)) {
                        int id = errorMessages.get(err);
                        message = c.getString(id);
                        break;
                    }
                }
            }
        }
        return message;
    }

    public static void initCrashReporting(Application app){
        Fabric.with(app, new Crashlytics());
    }

    public static void showError(FragmentActivity activity, Throwable t) {
        logException(t);
        // Errors thrown while localizing or showing the dialog are logged here instead of reaching
        // the caller.
        try {
            String message = localizedThrowableMessage(activity, t);
            Dialogs.showNamedMessageDialog(message, activity);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void logMessage(String message) {
        try{
            Crashlytics.log(message);
        } catch (Throwable crashlyticsFail) {
        }
    }

    public static void logException(Throwable t) {
        // The empty message makes logExceptionWithMessage skip the extra log line.
        logExceptionWithMessage(t, "");
    }

    public static void logExceptionWithMessage(Throwable t, String message) {
        try{
            if (!Str.isEmpty(message)) Crashlytics.log(message);
            Crashlytics.logException(t);
        } catch (Throwable crashlyticsFail) {
        }
    }
}
