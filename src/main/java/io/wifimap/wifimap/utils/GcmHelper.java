/*
 * Queues a background job to register for GCM only when no usable registration ID is stored. A
 * stored ID saved under a different app version code counts as missing, so after an upgrade the
 * app registers again.
 */
package io.wifimap.wifimap.utils;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.jobs.RegisterForGcmJob;
import io.wifimap.wifimap.settings.Settings;

public class GcmHelper {

    public static void registerForGcm() {
        if (Str.isEmpty(getStoredRegistrationId())) {
            WiFiMapApplication.getInstance().getJobManager().addJobInBackground(new RegisterForGcmJob());
        }
    }

    private static String getStoredRegistrationId() {
        String registrationId = Settings.getGcmRegId();
        if (Str.isNotEmpty(registrationId) && Settings.getGcmAppVersion() != Support.getVersionCode()) {
            registrationId = "";
        }
        return registrationId;
    }
}
