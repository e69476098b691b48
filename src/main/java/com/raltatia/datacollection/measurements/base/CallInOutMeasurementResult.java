/*
 * Turns a TelephonyManager call state into a three-way flag and a schedule event: started, ended
 * or empty. It writes no columns, since toContentValues returns its input unchanged.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.schedules.ScheduleManager;

public class CallInOutMeasurementResult implements Saveable {
    /**
     * Null means no recognised call state has been set.
     */
    Boolean callActive;

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // no call state known yet
        return (callActive == null)  ? ScheduleManager.Event.EMPTY
                : (callActive ? ScheduleManager.Event.CALL_STARTED : ScheduleManager.Event.CALL_ENDED);
    }

    /**
     * IDLE sets false, while RINGING or OFFHOOK sets true. Any other value leaves the flag as it
     * was.
     */
    public void setCallState(int callState) {
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            this.callActive = false;
        }
        if ( callState == TelephonyManager.CALL_STATE_RINGING || callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            this.callActive = true;
        }
    }
}
