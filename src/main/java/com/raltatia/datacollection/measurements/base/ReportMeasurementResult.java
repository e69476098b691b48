/*
 * Carries the answers of a user problem report and of an app quality-of-experience survey and
 * flattens them into columns named by SaveableField. Both conversion methods walk the enum in
 * declaration order and ask getFieldValue for each constant, so the enum alone decides which
 * columns exist; the session form appends the session point's value to each name. getColumns and
 * getColumnsForVersions hand the same enum to DbUtils with a version per constant. Most constants
 * carry 3000000, the manual location context 3019000, and the app survey fields 3022000. Unlike
 * the other results here, it keeps no shared instance.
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

public class ReportMeasurementResult implements Saveable, SessionSaveable {


    // report problem
    private String problemType;
    /**
     * Problem type, subtype and sentiment are each kept as text and as an int code, giving two
     * columns per answer.
     */
    private int problemTypeInt;

    private String problemSubtype;
    private int problemSubtypeInt;

    /**
     * Each Adj flag is written as its own Boolean column next to the value it goes with.
     */
    private boolean sentimentAdj;
    private String sentiment;
    private int sentimentInt;

    private boolean detailAdj;
    private String detail;

    private boolean locAdj;
    /**
     * Primitive doubles start at 0.0, so unset coordinates are written as 0.0, not null.
     */
    private double manLat, manLng;
    /**
     * Stored as its int code, or null when no context was given.
     */
    private ReportMeasurementResult.LocationContext manLocContext;

    // App QoE
    private String appqoePackage;
    private String appqoeActivity;
    /**
     * Boxed, unlike the other int fields, so an unset value is written as null instead of 0.
     */
    private Integer appqoeLastUsed;
    private String appqoeExperience;
    private String appqoeComment;

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        for (DbField f : ReportMeasurementResult.SaveableField.values()) {
            DbUtils.putValue(contentValues, f.getName(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (DbField f : ReportMeasurementResult.SaveableField.values()) {
            DbUtils.putValue(contentValues, f.getName()+sessionPoint.getValue(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // Unlike the other results in this package, this returns null instead of Event.EMPTY.
        return null;
    }

    private Object getFieldValue(DbField dbField) {
        Object value = null;
        // The cast needs one of this class's own constants. Primitive fields are boxed here to
        // Integer, Boolean or Double.
        switch ((ReportMeasurementResult.SaveableField)dbField) {
            case RP_PROBLEM_TYPE:
                value = this.problemType;
                break;
            case RP_PROBLEM_TYPE_INT:
                value = this.problemTypeInt;
                break;
            case RP_PROBLEM_SUBTYPE:
                value = this.problemSubtype;
                break;
            case RP_PROBLEM_SUBTYPE_INT:
                value = this.problemSubtypeInt;
                break;
            case RP_SENTIMENT_ADJ:
                value = this.sentimentAdj;
                break;
            case RP_SENTIMENT:
                value = this.sentiment;
                break;
            case RP_SENTIMENT_INT:
                value = this.sentimentInt;
                break;
            case RP_DETAIL_ADJ:
                value = this.detailAdj;
                break;
            case RP_DETAIL:
                value = this.detail;
                break;
            case RP_LOC_ADJ:
                value = this.locAdj;
                break;
            case RP_MAN_LAT:
                value = this.manLat;
                break;
            case RP_MAN_LNG:
                value = this.manLng;
                break;
            case RP_MAN_LOC_CONTEXT:
                // Writes the enum's code rather than its name; OUTDOORS is written as 1 and a
                // missing context as null.
                value = this.manLocContext != null ? this.manLocContext.getValue() : null;
                break;
            case RP_APPQOE_PACKAGE:
                value = this.appqoePackage;
                break;
            case RP_APPQOE_ACTIVITY:
                value = this.appqoeActivity;
                break;
            case RP_APPQOE_LAST_USED:
                value = this.appqoeLastUsed;
                break;
            case RP_APPQOE_EXPERIENCE:
                value = this.appqoeExperience;
                break;
            case RP_APPQOE_COMMENT:
                value = this.appqoeComment;
                break;
        }
        return value;
    }

    public static String getColumns(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(ReportMeasurementResult.SaveableField.values(), addSuffixes);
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
                ReportMeasurementResult.SaveableField.values(),
                generateDefinition);
    }

    public enum LocationContext {
        /**
         * These codes are what reaches the database: UNKNOWN -1, INDOORS 0, OUTDOORS 1.
         */
        UNKNOWN(-1), INDOORS(0), OUTDOORS(1);

        /**
         * Each constant passes its own code to the constructor, which replaces this -1 initial
         * value.
         */
        private int value = -1;
        LocationContext(int value) {
            this.value = value;
        }
        /**
         * Package-private, so only classes in this package can read the code.
         */
        int getValue() {
            return this.value;
        }
    }

    /**
     * Declaration order fixes the order in which values are put into ContentValues and columns are
     * listed.
     */
    public enum SaveableField implements DbField {
        RP_PROBLEM_TYPE(3000000, String.class),
        RP_PROBLEM_TYPE_INT(3000000, Integer.class),
        RP_PROBLEM_SUBTYPE(3000000, String.class),
        RP_PROBLEM_SUBTYPE_INT(3000000, Integer.class),
        RP_SENTIMENT_ADJ(3000000, Boolean.class),
        RP_SENTIMENT(3000000, String.class),
        RP_SENTIMENT_INT(3000000, Integer.class),
        RP_DETAIL_ADJ(3000000, Boolean.class),
        RP_DETAIL(3000000, String.class),
        RP_LOC_ADJ(3000000, Boolean.class),
        RP_MAN_LAT(3000000, Double.class),
        RP_MAN_LNG(3000000, Double.class),
        /**
         * The version number lets DbUtils include or leave out this column depending on the
         * version bounds it is given.
         */
        RP_MAN_LOC_CONTEXT(3019000, Integer.class),
        /**
         * The five app survey columns share version 3022000, so DbUtils sees them as one group.
         */
        RP_APPQOE_PACKAGE(3022000, String.class),
        RP_APPQOE_ACTIVITY(3022000, String.class),
        RP_APPQOE_LAST_USED(3022000, Integer.class),
        RP_APPQOE_EXPERIENCE(3022000, String.class),
        RP_APPQOE_COMMENT(3022000, String.class);

        Class type;
        int version;

        SaveableField(int version, Class type) {
            this.type = type;
            this.version = version;
        }

        @Override
        public String getName() {
            // The column name is the constant's identifier, so renaming a constant renames its
            // column.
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
}
