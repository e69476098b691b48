/*
 * Holds one public address and maps it to the single column PUBLIC_IP, with the session variant
 * appending the session point's value to the column name. setPublicIp writes to this object and
 * also to the shared instance from getInstance, so the latest address can be read without a
 * reference to the result that received it. The column helpers hand the one-constant enum to
 * DbUtils.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

public class PublicIpMeasurementResult implements Saveable, SessionSaveable {
    /**
     * Shared object created by the first getInstance call.
     */
    private static PublicIpMeasurementResult instance;

    private String label;
    /**
     * Null until a lookup finishes, and set to null when the reply was not a valid address.
     */
    private String publicIp;

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        for (DbField f : SaveableField.values()) {
            DbUtils.putValue(contentValues, f.getName(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (DbField f : SaveableField.values()) {
            DbUtils.putValue(contentValues, f.getName()+sessionPoint.getValue(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // An address lookup produces no schedule event.
        return ScheduleManager.Event.EMPTY;
    }

    public enum SaveableField implements DbField
    {
        /**
         * Introduced at version 3006000, which DbUtils compares against the requested bounds.
         */
        PUBLIC_IP (3006000, String.class);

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

    private Object getFieldValue(DbField field) {
        // Identity comparison against the only constant; any other field yields null.
        return field == PublicIpMeasurementResult.SaveableField.PUBLIC_IP ? this.publicIp : null;
    }

    public static String getColumns(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(PublicIpMeasurementResult.SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnsForVersions(
            int versionBottom,
            int versionTop,
            String ignoreField,
            DbUtils.AddSuffixes generateDefinition
    ) {
        return DbUtils.getColumnsForVersions(
                versionBottom,
                versionTop,
                ignoreField,
                PublicIpMeasurementResult.SaveableField.values(),
                generateDefinition);
    }

    public static PublicIpMeasurementResult getInstance() {

        if (instance == null) {
            instance = new PublicIpMeasurementResult();
        }

        return instance;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
        // The write is repeated on the shared instance; when this object is the shared instance,
        // both writes hit the same field. The caller in PublicIpMeasurement runs on a background
        // thread.
        getInstance().publicIp = publicIp;
    }

    public void setLabel(String label) {
        // Stores the instruction's label given by PublicIpMeasurement.
        this.label = label;
    }
}
