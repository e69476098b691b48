/*
 * Runs the airport geofence refresh on a WakefulIntentService worker thread while holding a wake
 * lock. The blocking location lookup in AirportGeofences can then finish while the device would
 * otherwise sleep. start queues one request through the application context.
 */
package io.wifimap.wifimap.service;

import android.content.Context;
import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;

public class AirportGeofencesSetupService extends WakefulIntentService {
    public AirportGeofencesSetupService() {
        super("AirportGeofencesSetupService");
    }

    public static void start(Context applicationContext) {
        WakefulIntentService.sendWakefulWork(applicationContext, new Intent(applicationContext, AirportGeofencesSetupService.class));
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        AirportGeofences.updateGeofences(getApplicationContext());
    }
}
