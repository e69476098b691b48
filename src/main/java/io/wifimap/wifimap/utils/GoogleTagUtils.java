/*
 * Copies remote configuration values from GoogleTagManager into Settings, and does nothing until
 * the Tag Manager container reports that it has loaded. Every numeric value is stored only when it
 * is above zero, so zero or negative values leave the saved setting unchanged. The comparison
 * string is stored only when it is non-empty. Most Boolean flags are stored only when non-null,
 * while three are passed straight through. Two second-based values are multiplied into
 * milliseconds before storing, and UpdateStringsInSettings.applyStrings runs partway through the
 * sequence.
 */
package io.wifimap.wifimap.utils;

import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.settings.UpdateStringsInSettings;

public class GoogleTagUtils {

    /**
     * Reads all keys in one synchronous pass. If the container has not loaded, the call returns
     * without touching Settings, so nothing is applied until a later call finds it loaded.
     */
    public static void syncSettingsFromTagManager() {
        if (GoogleTagManager.isContainerLoaded()) {
            // The introduction counts are written only when greater than zero, so a value of 0
            // keeps whatever was saved before.
            Long totalUsers = GoogleTagManager.getLong("TOTAL_Users");
            Long totalWifis = GoogleTagManager.getLong("TOTAL_WiFis");
            if (totalWifis > 0) Settings.setIntroductionWifi(totalWifis);
            if (totalUsers > 0) Settings.setIntroductionUsers(totalUsers);

            // The time and the count for each interstitial pair are checked separately, so one can
            // be updated while the other keeps its previous value.
            Long interstitialTime = GoogleTagManager.getLong("TIME_INTERSTITIAL_ad_show_android");
            Long interstitialCount = GoogleTagManager.getLong("COUNT_INTERSTITIAL_ad_show_android");

            if (interstitialCount > 0) Settings.setInterstitialCount(interstitialCount);
            if (interstitialTime > 0) Settings.setTimeDelayInterstitial(interstitialTime);

            // The forced pair follows the same rule as the regular pair above but goes to
            // different setters, so the two sets of limits never overwrite each other.
            Long forcedInterstitialTime = GoogleTagManager.getLong("TIME_INTERSTITIAL_forced_ad_show_android");
            Long forcedInterstitialCount = GoogleTagManager.getLong("COUNT_INTERSTITIAL_forced_ad_show_android");

            if (forcedInterstitialCount > 0) Settings.setInterstitialCountFallback(forcedInterstitialCount);
            if (forcedInterstitialTime > 0) Settings.setForcedInterstitialDelayTime(forcedInterstitialTime);


            Long filterVenuesDate = GoogleTagManager.getLong("DATE_filter_venues_android");

            if (filterVenuesDate > 0) Settings.setSortTimeCount(filterVenuesDate);


            // These two flags are written on every sync with whatever getBoolean returns, unlike
            // the flags further down that are guarded by a null check.
            Settings.setNeedAutoRunSpeedTest(GoogleTagManager.getBoolean("SPEED_TEST_need_auto_run_android"));
            Settings.setWifiInformationService(GoogleTagManager.getBoolean("STATISTICS_wifi_information_run_android"));


            Long showScanAdPeriod = GoogleTagManager.getLong("TIME_PERIOD_show_scan_ad_android");
            if (showScanAdPeriod > 0) Settings.setShowAdScanPeriod(showScanAdPeriod);

            // This runs after the numeric values and flags above are stored, and before the SDK,
            // update and ranking keys below are read.
            UpdateStringsInSettings.applyStrings();

            // From here on, most Boolean keys are stored only when getBoolean returns non-null, so
            // a null result leaves the saved state as it was.
            Boolean raltaTia = GoogleTagManager.getBoolean("SDK_open_signal_ndc");
            if(raltaTia != null) Settings.setRaltaTiaSdkState(raltaTia);

            Boolean devicescape = GoogleTagManager.getBoolean("SDK_devicescape_android_curator");
            if(devicescape != null) Settings.setDevicescapeSdkState(devicescape);

            Boolean updateNotification = GoogleTagManager.getBoolean("UPDATE_notification_show");
            if(updateNotification != null) Settings.setUpdateNotificationState(updateNotification);

            Boolean updateNotificationDialog = GoogleTagManager.getBoolean("UPDATE_notification_dialog_show");
            if(updateNotificationDialog != null) Settings.setUpdateNotificationDialogState(updateNotificationDialog);

            // The update offsets and hotspot counts need a value that is both non-null and above
            // zero. The minimum and maximum are stored independently of each other.
            Long updateMaxDayOffset = GoogleTagManager.getLong("UPDATE_notification_show_max_day_offset");
            if(updateMaxDayOffset != null && updateMaxDayOffset > 0) Settings.setNextUpdateTimeMax(updateMaxDayOffset);

            Long updateMinDayOffset = GoogleTagManager.getLong("UPDATE_notification_show_min_day_offset");
            if(updateMinDayOffset != null && updateMinDayOffset > 0) Settings.setNextUpdateTimeMin(updateMinDayOffset);

            Long updateMinCountHotspot = GoogleTagManager.getLong("UPDATE_min_count_hotspot");
            if(updateMinCountHotspot != null && updateMinCountHotspot > 0) Settings.setUpdateCountMin(updateMinCountHotspot);


            Long updateMaxCountHotspot = GoogleTagManager.getLong("UPDATE_max_count_hotspot");
            if(updateMaxCountHotspot != null && updateMaxCountHotspot > 0) Settings.setUpdateCountMax(updateMaxCountHotspot);

            Boolean whatsAppAds = GoogleTagManager.getBoolean("WHATSAPP_ADS_show");
            if(whatsAppAds != null) Settings.setWhatsAppState(whatsAppAds);

            Long scoreRemoveAdCount = GoogleTagManager.getLong("COUNT_SCORE_remove_ad");
            if (scoreRemoveAdCount > 0) Settings.setScoreRemoveAdCount(scoreRemoveAdCount);

            Boolean offerRankList = GoogleTagManager.getBoolean("OFFER_RANK_list_show");
            if(offerRankList != null) Settings.setOfferRankListShowState(offerRankList);

            Boolean offerRankFirstDialog = GoogleTagManager.getBoolean("OFFER_RANK_first_dialog_show");
            if(offerRankFirstDialog != null) Settings.setOfferRankFirstDialogState(offerRankFirstDialog);


            Settings.setWifiFreeInformationService(GoogleTagManager.getBoolean("STATISTICS_free_wifi_information"));

            // Batch sizes and hour intervals for connection and scan info are stored exactly as
            // received. The second-based values further down are converted first.
            Long connectionInfoMaxBatch = GoogleTagManager.getLong("HOTSPOT_connection_info_max_batch_size");
            if (connectionInfoMaxBatch > 0) Settings.setMaxConnectInfoListCount(connectionInfoMaxBatch);

            Long connectionInfoIntervalHr = GoogleTagManager.getLong("HOTSPOT_connection_info_interval_upload_time_hr");
            if (connectionInfoIntervalHr > 0) Settings.setSendConnectInfoTime(connectionInfoIntervalHr);

            Long scanInfoMaxBatch = GoogleTagManager.getLong("HOTSPOT_scan_info_max_batch_size");
            if (scanInfoMaxBatch > 0) Settings.setMaxScanInfoListCount(scanInfoMaxBatch);

            Long scanInfoIntervalHr = GoogleTagManager.getLong("HOTSPOT_scan_info_interval_upload_time_hr");
            if (scanInfoIntervalHr > 0) Settings.setSendScanInfoTime(scanInfoIntervalHr);

            String htmlPageCompareString = GoogleTagManager.getString("HTML_page_compare_string");
            // An empty string is treated the same as null, so this setting is never overwritten
            // with an empty value.
            if (htmlPageCompareString != null && !htmlPageCompareString.isEmpty()) Settings.setHtmlPageCompareString(htmlPageCompareString);

            Long locationMaxTimeSec = GoogleTagManager.getLong("LOCATION_max_time_send_sec");
            if (locationMaxTimeSec > 0) Settings.setMaxSaveUserLocationTime(locationMaxTimeSec);

            Long scanIntervalSec = GoogleTagManager.getLong("HOTSPOT_scan_info_interval_scan_time_sec");
            // Seconds are multiplied by 1000 before storing, so a configured 30 is saved as 30000.
            // The wait time below gets the same conversion.
            if (scanIntervalSec > 0) Settings.setRestartScanServiceTime(scanIntervalSec * 1000);

            Long connectionWaitSec = GoogleTagManager.getLong("HOTSPOT_check_connection_wait_time_sec");
            if (connectionWaitSec > 0) Settings.setWaitInternetConnectionTime(connectionWaitSec * 1000);

            Long distanceBetweenPoints = GoogleTagManager.getLong("HOTSPOT_distance_between_point_scan_meters");
            if (distanceBetweenPoints > 0) Settings.setScanPointDistance(distanceBetweenPoints);

            Long lastAppVersionUpdate = GoogleTagManager.getLong("ANDROID_last_app_version_update");
            if (lastAppVersionUpdate != null && lastAppVersionUpdate > 0) Settings.setLastCurrentVersion(lastAppVersionUpdate);

            // The speed threshold is a Double, so a fractional value such as 0.5 passes the check
            // and is stored.
            Double speedTestMbs =  GoogleTagManager.getDouble("FILTER_android_by_speedtest_mbs");
            if (speedTestMbs > 0) Settings.setSpeedSortCount(speedTestMbs);


        }
    }
}
