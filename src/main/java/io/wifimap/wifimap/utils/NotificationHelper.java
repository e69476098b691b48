/*
 * Posts and removes the app's system notifications, each built from the application singleton's
 * context. Every public show method fills a Notification.Builder and hands the result to the
 * NotificationManager under an id. Airport, download-progress, downloads-error and update
 * notifications use fixed ids, so a new post replaces the previous one and the cancel methods can
 * remove it. Alert and information notifications take ids from a shared counter, so each stays a
 * separate entry. Tapping any of them fires a PendingIntent built by MainActivity.
 */
package io.wifimap.wifimap.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import io.wifimap.wifimap.R;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.dbairport.entities.Airport;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.MainActivity;

public class NotificationHelper {

    /**
     * Next id for alert and information notifications. It starts at 0 and rises by one per post
     * for the life of the process, so those notifications stack instead of replacing each other.
     */
    private static int notificationCounter = 0;

    /**
     * Removes the airport notification by the same fixed id, 50003, that showAirportNotification
     * posts under.
     */
    public static void cancelAirportNotification() {
        WiFiMapApplication application =  WiFiMapApplication.getInstance();
        getNotificationManager(application).cancel(50003);
    }

    /**
     * Removes the download-progress notification. showDownloadProgress makes it ongoing and turns
     * auto-cancel off, so this call is how it goes away.
     */
    public static void cancelDownloadProgress() {
        WiFiMapApplication application =  WiFiMapApplication.getInstance();
        getNotificationManager(application).cancel(50001);
    }


    private static NotificationManager getNotificationManager(Context c) {
        return (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a high-priority airport notification whose title carries the airport name; what a tap
     * does depends on the network state read at the start.
     */
    public static void showAirportNotification(Airport airPort) {
        WiFiMapApplication application = WiFiMapApplication.getInstance();
        // Read once here, so the action chosen below reflects connectivity at posting time only
        // and is not updated later.
        boolean connectedToInternet = application.isNetworkConnected();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String notificationTitle = application.getString(R.string.airport_notification_title, getAirportName(airPort));
        String notificationMainText = application.getString(R.string.airport_notification_text);

        String notificationBigText = application.getString(R.string.airport_notification_big_text);
        NotificationManager notificationManager = getNotificationManager(application);

        Notification.Builder notificationBuilder = new Notification.Builder(application);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_wifimap);

        // The light flashes 2000 ms on and 2000 ms off, vibration follows the system default, and
        // auto-cancel dismisses the notification when it is tapped.
        notificationBuilder.setContentTitle(notificationTitle)
                .setContentText(notificationMainText)
                .setSound(soundUri)
                .setStyle(new Notification.BigTextStyle()
                        .bigText(notificationBigText))
                .setPriority(Notification.PRIORITY_HIGH)
                .setLights(application.getResources().getColor(R.integer.notification_light_color), 2000, 2000)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);

        // The visibility setter and its constant exist from API 21, so older devices skip it;
        // public visibility shows the full content on the lock screen.
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        // Online, both the tap and the action button start the airport download; offline, both
        // open the airport map instead. One PendingIntent serves the tap and the button.
        if (connectedToInternet) {
            PendingIntent airportDownloadIntent = MainActivity.createAirportDownloadIntent(application);
            notificationBuilder.setContentIntent(airportDownloadIntent);
            notificationBuilder.addAction(R.drawable.ic_action_download, application.getString(R.string.airport_download_action), airportDownloadIntent);
        } else {
            PendingIntent openAirportMapIntent = MainActivity.createAirportMapIntent(application);
            notificationBuilder.setContentIntent(openAirportMapIntent);
            notificationBuilder.addAction(R.drawable.ic_action_map, application.getString(R.string.airport_map_action), openAirportMapIntent);
        }

        // Posting again under 50003 replaces any airport notification already shown.
        notificationManager.notify(50003, notificationBuilder.build());
    }

    /**
     * Alert with the default title: the null title makes showAlertNotification fall back to the
     * app name.
     */
    public static void showAlert(String text) {
        showAlertNotification(null, text);
    }

    /**
     * The text serves both as the collapsed line and as the expanded big text; a null title is
     * replaced by the app name.
     */
    public static void showAlertNotification(String title, String to) {

        Context c = WiFiMapApplication.getInstance();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = getNotificationManager(c);
        Notification.Builder builder = new Notification.Builder(c)
                .setSmallIcon(R.drawable.ic_stat_wifimap)
                .setContentTitle(title != null ? title : c.getString(R.string.app_name))
                .setStyle(new Notification.BigTextStyle()
                        .bigText(to))
                .setContentText(to)
                .setContentIntent(MainActivity.createAlertNotificationIntent(c))
                .setSound(soundUri)
                .setLights(c.getResources().getColor(R.integer.notification_light_color), 2000, 2000)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);
        // Post-increment: the first alert gets id 0, the next 1, and so on, each counted alongside
        // information notifications.
        notificationManager.notify(notificationCounter++, builder.build());
    }

    /**
     * Same layout as an alert, but the tap intent carries newVersion and messageUrl to
     * MainActivity, and the subject is used as both collapsed and expanded text.
     */
    public static void showInformationNotification(String title, String subject, String messageUrl, String newVersion) {

        Context c = WiFiMapApplication.getInstance();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = getNotificationManager(c);
        String to = subject;
        Notification.Builder builder = new Notification.Builder(c)
                .setSmallIcon(R.drawable.ic_stat_wifimap)
                .setSound(soundUri)
                .setContentTitle(title != null ? title : c.getString(R.string.app_name))
                .setStyle(new Notification.BigTextStyle()
                        .bigText(to))
                .setContentText(to)
                .setContentIntent(MainActivity.createInformationNotificationIntent(c, newVersion, messageUrl))
                .setLights(c.getResources().getColor(R.integer.notification_light_color), 2000, 2000)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);
        notificationManager.notify(notificationCounter++, builder.build());
    }


    /**
     * Nested Str.orDefault calls try the localized name first, then the plain name, and end with
     * an empty string as the last default for the title format.
     */
    private static String getAirportName(Airport nearestAirport) {
        return Str.orDefault(nearestAirport.getLocalizedName(), Str.orDefault(nearestAirport.getName(), ""));
    }

    /**
     * Plain notification with no big text, lights or vibration; the fixed id 50002 makes repeated
     * errors show as a single entry.
     */
    public static void showDownloadsErrorNotification() {
        Context c = WiFiMapApplication.getInstance();

        NotificationManager notificationManager = getNotificationManager(c);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification n = new Notification.Builder(c)
                .setSmallIcon(R.drawable.ic_stat_wifimap)
                .setContentTitle(c.getString(R.string.app_name))
                .setSound(soundUri)
                .setContentText(c.getString(R.string.downloads_error))
                .setContentIntent(MainActivity.createDownloadsErrorNotificationIntent(c))
                .setAutoCancel(true)
                .build();
        int id = 50002;
        notificationManager.notify(id, n);
    }

    /**
     * setProgress(0, 0, true) draws an indeterminate bar. Ongoing with auto-cancel off keeps it
     * from being swiped or tapped away. The fixed id 50001 means each call updates the message in
     * place.
     */
    public static void showDownloadProgress(String message) {

        Context c = WiFiMapApplication.getInstance();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = getNotificationManager(c);
        Notification notification = new Notification.Builder(c)
                .setSmallIcon(R.drawable.ic_stat_wifimap)
                .setContentTitle(c.getString(R.string.app_name))
                .setContentText(message)
                .setSound(soundUri)

                .setProgress(0,0,true)
                .setOngoing(true)
                .setContentIntent(MainActivity.createDownloadsNotificationIntent(c))
                .setAutoCancel(false)
                .build();
        int id = 50001;
        notificationManager.notify(id, notification);
    }

    /**
     * Update notification under fixed id 50004; Settings.isUpdateNotificationDialogState selects
     * the branch, and the tap intent carries newVersion and messageUrl.
     */
    public static void showUpdateNotification(String title, String subject, String messageUrl, String newVersion) {

        Context c = WiFiMapApplication.getInstance();

        NotificationManager notificationManager = getNotificationManager(c);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification n;
        if(Settings.isUpdateNotificationDialogState()) {
             n = new Notification.Builder(c)
                    .setSmallIcon(R.drawable.ic_stat_wifimap)
                    .setSound(soundUri)
                    .setContentTitle(title != null ? title : c.getString(R.string.app_name))
                    .setStyle(new Notification.BigTextStyle()
                            .bigText(subject))
                    .setContentText(subject)
                    .setContentIntent(MainActivity.createUpdateIntent(c, newVersion, messageUrl))
                    .setLights(c.getResources().getColor(R.integer.notification_light_color), 2000, 2000)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .build();
        }
        else {
             n = new Notification.Builder(c)
                    .setSmallIcon(R.drawable.ic_stat_wifimap)
                    .setSound(soundUri)
                    .setContentTitle(title != null ? title : c.getString(R.string.app_name))
                    .setStyle(new Notification.BigTextStyle()
                            .bigText(subject))
                    .setContentText(subject)
                    .setContentIntent(MainActivity.createUpdateIntent(c, newVersion, messageUrl))
                    .setLights(c.getResources().getColor(R.integer.notification_light_color), 2000, 2000)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .build();
        }
        int id = 50004;
        notificationManager.notify(id, n);
    }

}
