/*
 * Handles Google Cloud Messaging intents handed over by GcmBroadcastReceiver and turns data
 * messages into notifications. Send errors are logged. A message with a non-empty message field is
 * shown as an alert when social Wi-Fi notifications and push are enabled; otherwise the action
 * field selects an information or update notification. The receiver's wake lock is released once
 * handling ends.
 */
package io.wifimap.wifimap.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.NotificationHelper;
import io.wifimap.wifimap.utils.Str;

public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Every field defaults to an empty string, so absent keys never give null; any Throwable is
     * logged so one bad message cannot crash the service.
     */
    private void handleGcmMessage(Bundle extras) {
        try {
            String messageTitle = extras.getString("message", "");
            String messageAction = extras.getString("action", "");
            String messageText = extras.getString("notification_message", "");
            String messageTicker = extras.getString("dialog_title", "");
            String messageWifiText = extras.getString("dialog_message", "");
            String messageTitleInformation = extras.getString("notification_title", "");
            // All three conditions must hold; when a setting is off the message falls through to
            // the action switch, which ignores actions it does not know. Only a like action is
            // tracked in analytics.
            if (Str.isNotEmpty(messageTitle) && Settings.isWifiNotificationSocial() && Settings.isPushEnabled()) {
                NotificationHelper.showAlert(messageTitle);
                if ("like".equals(messageAction))
                    Analytics.trackEvent("_SYS_Notifications", "Get", "Like");
                return;
            }
            // An unknown or empty action leaves -1, which no case matches, so nothing is shown.
            int action = -1;
            switch (messageAction) {
                case "information_notification":
                    action = 0;
                    break;
                case "update_notification":
                    action = 1;
                    break;
                default:
                    break;
            }
            switch (action) {
                case 0:
                    NotificationHelper.showInformationNotification(messageTitleInformation, messageText, messageWifiText, messageTicker);
                    break;
                case 1:
                    NotificationHelper.showUpdateNotification(messageTitleInformation, messageText, messageWifiText, messageTicker);

                    // A missing, bad or non-positive count leaves the stored count unchanged, but
                    // the update flag is set either way. Push data arrive as strings.
                    String count = extras.getString("count_update_hotspot", "");
                    // The nine-digit limit keeps Integer.valueOf within int range: "1234567890"
                    // has ten digits, fails the match and becomes 0.
                    Integer countUpdateHotspots = count.matches("\\d{1,9}") ? Integer.valueOf(count) : 0;
                    if(countUpdateHotspots != null && countUpdateHotspots > 0){
                        Settings.setUpdateHotspotCount(countUpdateHotspots);
                    }
                    Settings.setNeedUpdate(true);
                    break;
            }
        }catch (Throwable ex){
            ErrorReporter.logException(ex);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        // Only non-empty extras are examined, and message types other than send errors and
        // messages are ignored.
        if (!extras.isEmpty()) {
            switch (messageType) {
                case GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR:
                    ErrorReporter.logMessage("GCM: " + extras.toString());
                    break;
                case GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE:
                    handleGcmMessage(extras);
                    break;
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
