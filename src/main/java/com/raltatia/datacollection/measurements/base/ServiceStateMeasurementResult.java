/*
 * Wraps the latest ServiceState reported for one SIM and exposes six of its properties as columns.
 * toContentValues and toSessionContentValues walk SaveableField in declaration order and read each
 * property from the stored ServiceState at the time of the call. A state replaced through
 * setServiceState between calls therefore changes what is written. With no state set, every column
 * gets null.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.telephony.ServiceState;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

public class ServiceStateMeasurementResult implements Saveable, SessionSaveable {

    private static final String TAG = ServiceStateMeasurementResult.class.getSimpleName();

    /**
     * Holds the platform object itself and reads its properties at write time; setServiceState
     * replaces it as a whole.
     */
    private ServiceState serviceState;

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        for (DbField f : SaveableField.values()) {
            // Keys are the constant names, for example SS_STATE.
            DbUtils.putValue(contentValues, f.getName(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (DbField f : SaveableField.values()) {
            // The session point's value is appended, so a point value of 2 would give SS_STATE2.
            DbUtils.putValue(contentValues, f.getName() + sessionPoint.getValue(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // Service state changes produce no schedule event here.
        return ScheduleManager.Event.EMPTY;
    }

    public static String getColumns(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnsForVersions(
            int versionBottom,
            int versionTop,
            String ignoreField,
            DbUtils.AddSuffixes generateDefinition
    ) {
        return DbUtils.getColumnsForVersions(versionBottom, versionTop, ignoreField, SaveableField.values(), generateDefinition);
    }


    public enum SaveableField implements DbField
    {
        SS_OPERATOR_ALPHA(3000000, String.class),
        SS_OPERATOR_ALPHA_LNG(3000000, String.class),
        SS_IS_MANUAL(3000000, Boolean.class),
        /**
         * The numeric operator is the MCC followed by the MNC as text.
         */
        SS_OPERATOR_NUM(3000000, String.class),
        SS_ROAMING(3000000, Integer.class),
        SS_STATE(3000000, Integer.class);

        Class type;
        int version;

        SaveableField(int version, Class type) {
            this.type = type;
            this.version = version;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return this.type;
        }

        @Override
        public int getVersion() {
            return this.version;
        }
    }

    /**
     * When no state is set, every field returns null and the cast below is skipped.
     */
    public Object getFieldValue(DbField field) {
        Object value = null;
        if (this.serviceState != null) {
            switch ((ServiceStateMeasurementResult.SaveableField) field) {
                case SS_OPERATOR_ALPHA:
                    value = this.serviceState.getOperatorAlphaShort();
                    break;
                case SS_OPERATOR_ALPHA_LNG:
                    value = this.serviceState.getOperatorAlphaLong();
                    break;
                case SS_IS_MANUAL:
                    // The boolean is boxed to Boolean for storage.
                    value = this.serviceState.getIsManualSelection();
                    break;
                case SS_OPERATOR_NUM:
                    value = this.serviceState.getOperatorNumeric();
                    break;
                case SS_ROAMING:
                    value = this.serviceState.getRoaming();
                    break;
                case SS_STATE:
                    // Stores the platform's int code, for example 0 for STATE_IN_SERVICE and 1 for
                    // STATE_OUT_OF_SERVICE.
                    value = this.serviceState.getState();
                    break;
            }
        }

        return value;
    }

    public void setServiceState(ServiceState serviceState) {
        // Accepts null, after which every column reads as null.
        this.serviceState = serviceState;
    }
}
