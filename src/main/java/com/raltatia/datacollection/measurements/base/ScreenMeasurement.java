/*
 * Reads whether the screen is interactive and whether the keyguard is showing. It stores both
 * flags and the instruction's label on a new ScreenMeasurementResult, which getResult returns.
 * Each start replaces the previous result, and getResult before the first start returns null.
 */
package com.raltatia.datacollection.measurements.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * Samples screen and lock state once, synchronously, inside start.
 */
public class ScreenMeasurement implements SingleMeasurement {
    private static final String TAG = ScreenMeasurement.class.getSimpleName();

    private ScreenMeasurementResult result;

    @Override
    public Saveable getResult() {
        return this.result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        this.result = new ScreenMeasurementResult();
        PowerManager powerManager  = (PowerManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.POWER_SERVICE);

        boolean screenIsOn;

        // isInteractive exists only from API 20 (KITKAT_WATCH), so older devices use isScreenOn.
        // Both report whether the device is awake for user interaction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            screenIsOn = powerManager.isScreenOn();
        } else {
            screenIsOn = powerManager.isInteractive();
        }
        this.result.setLabel(instruction.getLabel());
        this.result.setScreenOn(screenIsOn);

        KeyguardManager keyguardManager = (KeyguardManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, so a sample can be both screen-on and locked.
        boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
        result.setScreenLocked(isLocked);

    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.SCREEN_ON_OFF;
    }

    @Override
    public int getType() {
        return 0;
    }
}
