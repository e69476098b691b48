/*
 * Exposes widget data to other processes through an AIDL binder; both calls are answered directly
 * by WiFiVenuesModel, and the service keeps no state of its own.
 */
package io.wifimap.wifimap.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import io.wifimap.wifimap.IWidgetDataService;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;

import java.util.List;

/**
 * Service which provides data for the widget.
 */
public class WidgetDataService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    /**
     * Calls from other processes run on binder threads rather than the main thread, so the model
     * is queried there; both lists go to the model unchanged.
     */
    private final IWidgetDataService.Stub binder = new  IWidgetDataService.Stub(){

        @Override
        public List<String> getWidgetItems(List<String> bssids, List<String> ssids) throws RemoteException {
            return WiFiVenuesModel.getInstance().findTipValues(bssids, ssids);
        }

        @Override
        public boolean hasWidgetAccess(String bssid, String ssid) throws RemoteException {
            return WiFiVenuesModel.getInstance().exists(bssid, ssid);
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
