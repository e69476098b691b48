/*
 * Turns one SignalStrength snapshot, plus the network type read when the snapshot was set, into
 * database column values. getFieldValue maps each SaveableField to a platform getter, or, for the
 * LTE fields, to a reflective lookup through invokeIntGetter that tries several method names.
 * toContentValues writes every field under its plain name, and toSessionContentValues appends the
 * session point's value to each name. The static column-name helpers build their lists from the
 * same SaveableField enum, so adding a constant changes both the saved values and the column
 * names. Until setSignalStrength is called, every field value is null.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * SignalStrengthMeasurementResult
 * <p>
 * LTE values are read through vendor-specific hidden getters via reflection,
 * and only while the network type is LTE.
 */
public class SignalStrengthMeasurementResult implements Saveable, SessionSaveable {

    private static final String tag = SignalStrengthMeasurementResult.class.getSimpleName();
    /**
     * Null until setSignalStrength runs, and getFieldValue checks for that case.
     */
    private SignalStrength signalStrength;
    /**
     * Captured together with the snapshot, so the LTE check uses the network type at update time,
     * not at save time.
     */
    private int networkType;

    /**
     * Tries each getter name in turn and returns the first successful result.
     */
    private Integer invokeIntGetter(final String[] methodNames, final Object instance,
                                    final Integer defaultValue) {
        // If every name fails, the caller's default is returned; the LTE callers pass null, so
        // they get null in that case.
        Integer result = defaultValue;
        for (String methodName : methodNames) {
            try {
                final Class<?> cls =
                        Class.forName("android.telephony.SignalStrength");
                final Method m = cls.getMethod(methodName);
                result = (Integer) m.invoke(instance);
                // Stops at the first name that works, so earlier names take priority; for example,
                // if getLteRsrp exists, getHtcLteRsrp is never called.
                break;
            } catch (NoSuchMethodException e) {
                // Each caught failure falls through to the next name in the array, because only a
                // successful call reaches the break.
                XLog.log(tag, "Method does not exist");
            } catch (IllegalAccessException e) {
                XLog.logException(tag, e, "IllegalAccessException ");
            } catch (InvocationTargetException e) {
                XLog.logException(tag, e, "InvocationTargetException ");
            } catch (ClassNotFoundException e) {
                XLog.logException(tag, e, "ClassNotFoundException ");
            }
        }
        return result;
    }

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        // Covers every SaveableField constant in declaration order; how the names are formatted
        // and suffixed is left to DbUtils.
        return DbUtils.getColumns(
                SaveableField.values(),
                addSuffixes);
    }

    public static List<String> getColumnNamesForRange(int startSuffix, int endSuffix, String separator, DbUtils.AddSuffixes addSuffixesWhere) {
        // Passes the whole enum, so each field's minimum version is available to DbUtils through
        // getVersion when it picks the columns for the range.
        return DbUtils.getColumnsForVersions(startSuffix,
                endSuffix,
                separator,
                SaveableField.values(),
                addSuffixesWhere);
    }

    @Override
    public ContentValues toContentValues(ContentValues values) {
        // Writes one entry per field, including fields whose value is null, such as LTE fields on
        // a non-LTE network.
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(
                    values,
                    field.getName(),
                    getFieldValue(field));
        }
        return values;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues values, MeasurementManager.SessionPoint sessionPoint) {
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(
                    values,
                    field.getName() + sessionPoint.getValue(),
                    getFieldValue(field));
        }
        return values;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // This result has no schedule event of its own to report.
        return ScheduleManager.Event.EMPTY;
    }

    public Object getFieldValue(DbField field) {
        Object value = null;
        // With no snapshot set yet, every field falls through and returns null.
        if (signalStrength != null) {
            switch ((SaveableField) field) {

                case CDMA_DBM:
                    value = signalStrength.getCdmaDbm();
                    break;
                case CDMA_ECIO:
                    value = signalStrength.getCdmaEcio();
                    break;
                case EVDO_DBM:
                    value = signalStrength.getEvdoDbm();
                    break;
                case EVDO_ECIO:
                    value = signalStrength.getEvdoEcio();
                    break;
                case EVDO_SNR:
                    value = signalStrength.getEvdoSnr();
                    break;
                case GSM_BIT_ERROR_RATE:
                    value = signalStrength.getGsmBitErrorRate();
                    break;
                case GSM_SIGNAL_STRENGTH:
                    value = signalStrength.getGsmSignalStrength();
                    break;
                case LTE_CQI:
                    // LTE values are read only when the network type recorded at update time was
                    // LTE; otherwise the field stays null even if the snapshot holds LTE numbers.
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        value = invokeIntGetter(
                                new String[]{
                                        "getLteCqi",
                                        "getltecqi"},
                                signalStrength,
                                null);
                    }
                    break;
                case LTE_RSRP:
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        // Three getter names are tried in order, and the first one that exists and
                        // returns a value wins.
                        value = invokeIntGetter(
                                new String[]{
                                        "getLteRsrp",
                                        "getHtcLteRsrp",
                                        "getLteRSRP"
                                }, signalStrength, null);
                    }
                    break;
                case LTE_RSRQ:
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        value =
                                invokeIntGetter(
                                        new String[]{
                                                "getLteRsrq",
                                                "getHtcLteRsrq",
                                                "getLteRSRQ"
                                        },
                                        signalStrength,
                                        null);
                    }
                    break;
                case LTE_RSSNR:
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        value = invokeIntGetter(
                                new String[]{
                                        "getLteRssnr",
                                        "getLteSnr",
                                        "getLteRSSNR"
                                }, signalStrength, null);
                    }
                    break;
            }
        }
        return value;
    }

    public void setSignalStrength(final SignalStrength signalStrength,
                                  final TelephonyManager manager) {
        this.signalStrength = signalStrength;
        // The network type is read from the same manager whose snapshot is stored, so the type
        // matches this SIM rather than another one.
        networkType = manager.getNetworkType();
    }

    /**
     * Each constant's name is used as its column name, and its class and minimum version are
     * exposed through the DbField methods; LTE_CQI carries a larger minimum version than the other
     * fields.
     */
    public enum SaveableField implements DbField {
        CDMA_DBM(Integer.class, 3000000),
        CDMA_ECIO(Integer.class, 3000000),
        EVDO_DBM(Integer.class, 3000000),
        EVDO_ECIO(Integer.class, 3000000),
        EVDO_SNR(Integer.class, 3000000),
        GSM_BIT_ERROR_RATE(Integer.class, 3000000),
        GSM_SIGNAL_STRENGTH(Integer.class, 3000000),
        LTE_RSRP(Integer.class, 3000000),
        LTE_RSRQ(Integer.class, 3000000),
        LTE_RSSNR(Integer.class, 3000000),
        LTE_CQI(Integer.class, 3012000);

        Class valueType;
        int minVersion;

        SaveableField(Class type, int minVersion) {
            this.valueType = type;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() {
            // Uses the enum constant's own name, so renaming a constant also renames its database
            // column.
            return this.name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override public int getVersion() {
            return minVersion;
        }

    }

}
