/*
 * Collects SIM subscription details through the platform SubscriptionManager, either once for the
 * device through start or once per TelephonyManager through startForSims. Each run builds
 * SubscriptionMeasurementResult objects. start keeps one result for getResult, while startForSims
 * fills a static map keyed by TelephonyManager that getSimResults hands out. Below API 22 both
 * paths do nothing and leave earlier results in place.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.MultiSimMeasurement;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-SIM details collection.
 */
public class SubscriptionMeasurement implements MultiSimMeasurement, SingleMeasurement {
    private static final String TAG = SubscriptionMeasurement.class.getSimpleName();

    private SubscriptionMeasurementResult result;

    /**
     * Static, so every instance shares and overwrites the same map. getSimResults returns this map
     * itself, so a later startForSims also changes what an earlier caller holds.
     */
    private static Map<TelephonyManager, Saveable> resultsByManager = new HashMap<>();

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction subscription) {
        // SDK_INT above LOLLIPOP means API 22 or later, where the subscription service exists. On
        // older devices result is left as it was, which is null on a fresh instance.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SubscriptionManager subscriptionManager =
                    (SubscriptionManager) RaltaTiaNdcSdk.appContext.
                                            getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            result = new SubscriptionMeasurementResult(subscriptionManager);
        }
    }

    @Override
    public void startForSims(MeasurementInstruction subscription,
                             List<TelephonyManager> tmList) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Cleared first so that SIMs from an earlier run do not linger. After the loop, result
            // holds the entry for the last manager in tmList, or keeps its old value if the list
            // is empty.
            resultsByManager.clear();
            SubscriptionManager subscriptionManager =
                    (SubscriptionManager)
                            RaltaTiaNdcSdk.appContext
                                    .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            for (TelephonyManager tm : tmList) {
                result = new SubscriptionMeasurementResult(subscriptionManager, tm);
                resultsByManager.put(tm, result);
            }
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CURRENT_CELL_LOC;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Map<TelephonyManager, Saveable> getSimResults() {
        return resultsByManager;
    }
}
