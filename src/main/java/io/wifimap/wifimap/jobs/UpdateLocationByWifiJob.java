/*
 * Estimates the device position from nearby Wi-Fi networks. It fetches the system WifiManager and
 * passes it to the venues model. A non-null result becomes the application's recent location, and
 * a null result leaves the current one unchanged.
 */
package io.wifimap.wifimap.jobs;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiManager;

import com.path.android.jobqueue.Params;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;

public class UpdateLocationByWifiJob extends BaseJob {
    public UpdateLocationByWifiJob() {
        super(new Params(0));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        WifiManager wifi = (WifiManager) WiFiMapApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        Location location = WiFiVenuesModel.getInstance().locateByWifi(wifi);
        if (location != null) {
            WiFiMapApplication.getInstance().setRecentLocation(location);
        }
    }

    @Override
    protected void onCancel() {

    }
}
