/*
 * Holds SIM and carrier details read from SubscriptionManager and writes them out as database
 * columns. Both constructors load device-wide data: the active subscription count and a JSON list
 * of network codes. The two-argument constructor also binds the result to one SIM by resolving its
 * SubscriptionInfo and id through MultiSimUtils. getFieldValue maps each SaveableField to a value,
 * and toContentValues and toSessionContentValues walk every field, the second adding the session
 * point's value to each column name. Per-SIM fields come out null when no SIM was bound.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.MultiSimUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saveable class holding SIM card and carrier details.
 */
public class SubscriptionMeasurementResult implements Saveable, SessionSaveable {
    private static final String TAG = SubscriptionMeasurementResult.class.getSimpleName();

    /**
     * Used only while loading. It is left empty after the network codes are read, or stays null if
     * the platform returned no list.
     */
    private List<SubscriptionInfo> subscriptionInfos;
    /**
     * Stays 0 when the manager is null or READ_PHONE_STATE is not granted.
     */
    private int activeCount;
    /**
     * JSON array text of MCC+MNC strings, or null when nothing was read. getFieldValue saves null
     * as an empty string.
     */
    private String mccMncList;

    /**
     * Set only by the per-SIM constructor on API 22 and later. While it is null, the roaming,
     * name, network id and slot fields save as null.
     */
    private SubscriptionInfo subscriptionInfo;
    /**
     * Boxed so that null can mean no SIM is bound. The default-SIM checks then return null instead
     * of a boolean.
     */
    private Integer subscriptionId;

    public SubscriptionMeasurementResult(SubscriptionManager subscriptionManager) {
        loadSubscriptions(subscriptionManager);
    }

    public SubscriptionMeasurementResult(
            SubscriptionManager subscriptionManager,
            TelephonyManager tm) {
        loadSubscriptions(subscriptionManager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.subscriptionInfo = MultiSimUtils.getSubscriptionInfo(tm);
            // When MultiSimUtils finds no SubscriptionInfo for this manager, subscriptionId stays
            // null.
            if (subscriptionInfo != null) {
                this.subscriptionId = subscriptionInfo.getSubscriptionId();
            }
        }
    }

    /**
     * A null manager returns at once and leaves activeCount at 0 and both list fields null.
     */
    @TargetApi(22)
    private void loadSubscriptions(SubscriptionManager subscriptionManager) {
        if (subscriptionManager == null) {
            return;
        }
        Context appContext = RaltaTiaNdcSdk.appContext;
        // Without READ_PHONE_STATE nothing is read, so the result saves a count of 0 and an empty
        // network-code string.
        if (ContextCompat.checkSelfPermission(
                appContext, android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            activeCount = subscriptionManager.getActiveSubscriptionInfoCount();
            // This local list shadows the field of the same name and is turned into the field's
            // JSON string below.
            List<String> mccMncList = new ArrayList<>();
            subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            // The active subscription list can be null.
            if (subscriptionInfos == null) {
                XLog.log(TAG, "Subs info is null");
            } else {
                for (SubscriptionInfo info : subscriptionInfos) {
                    // Concatenates MCC and MNC as numbers turned into text, e.g. MCC 310 and MNC
                    // 260 give "310260".
                    mccMncList.add("" + info.getMcc() + info.getMnc());
                }
                // An empty active list leaves the field null rather than "[]". Two SIMs with codes
                // 310260 and 310410 yield ["310260","310410"].
                if (mccMncList.size() > 0) {
                    this.mccMncList = new JSONArray(mccMncList).toString();
                }
                // Emptying the list after use means the object keeps only the count and the JSON
                // string, not the SubscriptionInfo objects.
                subscriptionInfos.clear();
            }
        }
    }

    /**
     * The static default, voice, data and SMS subscription id getters used in getFieldValue need
     * API 24 (N).
     */
    private static boolean isDefaultSubscriptionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        for (SaveableField fld : SaveableField.values()) {
            DbUtils.putValue(cv, fld.getName(), getFieldValue(fld));
        }
        return cv;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint sessionPoint) {
        for (SaveableField fld : SaveableField.values()) {
            // The session point's value is appended to every column name, so each session point
            // writes its own set of columns.
            DbUtils.putValue(cv, fld.getName() + sessionPoint.getValue(),
                             getFieldValue(fld));
        }
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * Casts to SaveableField, so passing a field from another class's enum throws
     * ClassCastException.
     */
    public Object getFieldValue(DbField fld) {
        Object ret = null;
        switch ((SaveableField) fld) {
            case SB_ACTIVE_COUNT:
                ret = activeCount;
                break;
            case SB_MCCMNC_LIST:
                ret = (mccMncList == null) ? "" : mccMncList;
                break;
            case SB_ID:
                ret = subscriptionId;
                break;
            // Null below API 24 or when no SIM is bound. Otherwise it compares the platform
            // default id with this SIM's id. For example, a default of 2 and a subscriptionId of 2
            // give true, while a subscriptionId of 3 gives false.
            case SB_IS_DEFAULT_SIM:
                ret = !isDefaultSubscriptionSupported() ? null :
                            (subscriptionId == null) ? null :
                            SubscriptionManager.getDefaultSubscriptionId() == subscriptionId;
                break;
            case SB_IS_VOICE_SIM:
                ret = !isDefaultSubscriptionSupported() ? null :
                            (subscriptionId == null) ? null :
                            SubscriptionManager.getDefaultVoiceSubscriptionId() == subscriptionId;
                break;
            case SB_IS_DATA_SIM:
                ret = !isDefaultSubscriptionSupported() ? null :
                            (subscriptionId == null) ? null :
                            SubscriptionManager.getDefaultDataSubscriptionId() == subscriptionId;
                break;
            case SB_IS_SMS_SIM:
                ret = !isDefaultSubscriptionSupported() ? null :
                            (subscriptionId == null) ? null :
                            SubscriptionManager.getDefaultSmsSubscriptionId() == subscriptionId;
                break;
            case SB_DATA_ROAMING:
                ret = (subscriptionInfo == null) ? null :
                        subscriptionInfo.getDataRoaming();
                break;
            case SB_CARRIER_NAME:
                ret = (subscriptionInfo == null) ? null :
                        subscriptionInfo.getCarrierName();
                break;
            case SB_DISPLAY_NAME:
                ret = (subscriptionInfo == null) ? null :
                        subscriptionInfo.getDisplayName();
                break;
            case SB_NETWORK_ID:
                // The same MCC+MNC text as in the device-wide list, but for this SIM only.
                ret = (subscriptionInfo == null) ? null :
                        ("" + subscriptionInfo.getMcc() + subscriptionInfo.getMnc());
                break;
            case SB_SLOT_INDEX:
                ret = (subscriptionInfo == null) ? null :
                        subscriptionInfo.getSimSlotIndex();
                break;
        }
        return ret;
    }

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    /**
     * Passes the bounds and the table name, together with every field, to DbUtils. Each field
     * reports its version code through getVersion.
     */
    public static List<String> getColumnNames(int minVersion, int maxVersion,
                                              String dbTable,
                                              DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minVersion, maxVersion, dbTable,
                                       SaveableField.values(), addSuffixes);
    }

    /**
     * Declaration order sets the order in which fields are written and passed to DbUtils. The
     * first two fields carry one version code and the ten per-SIM fields another. getType gives
     * the class that DbUtils receives for each column.
     */
    public enum SaveableField implements DbField {
        SB_ACTIVE_COUNT(3000000, Integer.class),
        SB_MCCMNC_LIST(3000000, JSONObject.class),
        SB_ID(3021000, Integer.class),
        SB_IS_DEFAULT_SIM(3021000, Boolean.class),
        SB_IS_VOICE_SIM(3021000, Boolean.class),
        SB_IS_DATA_SIM(3021000, Boolean.class),
        SB_IS_SMS_SIM(3021000, Boolean.class),
        SB_DATA_ROAMING(3021000, Integer.class),
        SB_CARRIER_NAME(3021000, String.class),
        SB_DISPLAY_NAME(3021000, String.class),
        SB_NETWORK_ID(3021000, String.class),
        SB_SLOT_INDEX(3021000, Integer.class);

        int typeCode;
        Class valueClass;

        SaveableField(int typeCode,
                      Class valueClass) {
            this.typeCode = typeCode;
            this.valueClass = valueClass;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return valueClass;
        }

        @Override
        public int getVersion() {
            return typeCode;
        }
    }
}
