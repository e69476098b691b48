/*
 * Holds one snapshot of a SIM's radio state and turns it into database values. The constructor
 * reads the following from the given TelephonyManager: the legacy cell location, the network, call
 * and data state, the operator codes and names, and the preferred-network-mode and mobile-data
 * settings. updateFromCellInfo then adds identity and signal figures for the registered LTE, CDMA,
 * GSM and WCDMA cells in a getAllCellInfo list. getFieldValue maps each SaveableField to its
 * stored value and returns null where the flag guarding it was never set. toContentValues and
 * toSessionContentValues write every field under its enum name, and the session form adds a point
 * suffix.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.MultiSimUtils;
import com.raltatia.datacollection.utils.NetworkTypeUtils;
import com.raltatia.datacollection.utils.PermissionUtils;
import com.raltatia.datacollection.utils.XLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CellInfoMeasurementResult implements Saveable, SessionSaveable{
    private static final String tag = CellInfoMeasurementResult.class.getSimpleName();

    /**
     * Set for every entry updateFromCellInfo visits, registered or not, so it can be true while
     * all four technology flags stay false.
     */
    private boolean cellInfoPopulated;

    //CDMA
    private boolean cdmaLocation;
    //CellIdentityCdma
    private int cdmaBsid;
    private int cdmaLat;
    private int cdmaLng;
    private int cdmaNetId;
    private int cdmaSysId;

    /**
     * cdmaLocation is set only when the constructor got a CdmaCellLocation, and it gates the five
     * CDMA identity columns, including values a registered CellInfoCdma later writes into those
     * fields. This flag instead gates the eight CDMA and EVDO signal columns.
     */
    private boolean cdmaRegistered;
    //CellSignalStrengthCdma
    private int csCdmaAsu;
    private int csCdmaDbm;
    private int csCdmaEcio;
    private int csCdmaLevel;
    private int csEvdoDbm;
    private int csEvdoEcio;
    private int csEvdoLevel;
    private int csEvdoSnr;

    //GSM
    private boolean gsmLocation;
    //CellIdentityGsm
    private int gsmCid;
    private int gsmLac;
    private int gsmMcc;
    private int gsmMnc;
    /**
     * Boxed and read only from an accepted registered GSM cell on API 24 and above, so null means
     * never read; getFieldValue returns these without checking gsmRegistered.
     */
    private Integer gsmArfcn;
    private Integer gsmBsic;

    /**
     * gsmLocation is set only when the constructor got a GsmCellLocation, and it gates GSM_CID and
     * GSM_LAC, even after a registered CellInfoGsm overwrote them. This flag gates the GSM MCC,
     * MNC and signal columns.
     */
    private boolean gsmRegistered;
    //CellSignalStrengthGsm
    private int csGsmAsu;
    private int csGsmDbm;
    private int csGsmLevel;

    //LTE
    //CellIdentityLte
    private int lteCi;
    private int lteMcc;
    private int lteMnc;
    private int ltePci;
    private int lteTac;
    /**
     * Null unless a registered LTE cell was accepted on API 24 or above; it is saved without a
     * registration check.
     */
    private Integer lteEarfcn;

    /**
     * Gates every LTE column except LTE_EARFCN.
     */
    private boolean lteRegistered;
    //CellSignalStrengthLte
    private int csLteAsu;
    private int csLteDbm;
    private int csLteLevel;
    private int csLteTimingAdvance;

    //WCDMA
    //CellIdentityWcdma
    private int wcdmaCid;
    private int wcdmaLac;
    private int wcdmaMcc;
    private int wcdmaMnc;
    private int wcdmaPsc;
    /**
     * Same rule as lteEarfcn, for accepted WCDMA cells on API 24 and above.
     */
    private Integer wcdmaUarfcn;

    /**
     * Gates every WCDMA column except WCDMA_UARFCN.
     */
    private boolean wcdmaRegistered;
    //CellSignalStrengthWcdma
    private int csWcdmaAsu;
    private int csWcdmaDbm;
    private int csWcdmaLevel;

    /**
     * These final values are read once in the constructor; updateFromCellInfo never refreshes
     * them.
     */
    private final int networkType;
    /**
     * Null when the reflective getVoiceNetworkType call fails.
     */
    private final Integer voiceNetworkType;
    private final int callState;
    private final int dataState;
    private final int dataActivity;
    private final boolean networkRoaming;

    private final String networkOperator;
    private final String simOperator;
    private final String networkOperatorName;
    private final String simOperatorName;

    /**
     * Null when neither the secure setting nor, on API 17 and above, the global one exists;
     * dataEnabled stays null below API 21.
     */
    private Integer preferredNetworkMode;
    private Boolean dataEnabled;

    /**
     * Kept so updateFromCellInfo can look up this SIM's subscription for operator filtering.
     */
    private TelephonyManager telephonyManager;
    private CellLocation cellLocation = null;

    private static final String getVoiceNetworkTypeGetterMethodName = "getVoiceNetworkType";

    /**
     * Invokes a no-argument Integer getter of the TelephonyManager by reflection; null on failure.
     */
    private Integer invokeIntGetter(TelephonyManager tm, String methodName){
        Integer value = null;
        try{
            Method getter = TelephonyManager.class.getMethod(methodName);
            // invoke boxes an int return, so the cast holds for an int getter; a missing method,
            // an exception thrown by the getter or any other failure is logged and leaves null.
            value = (Integer) getter.invoke(tm);

        } catch (NoSuchMethodException e) {
            XLog.logException(tag, e);
        } catch (InvocationTargetException e) {
            XLog.logException(tag, e);
        } catch (IllegalAccessException e) {
            XLog.logException(tag, e);
        } catch (Exception e){
            XLog.logException(tag, e);
        }

        return value;
    }

    public CellInfoMeasurementResult(
        TelephonyManager telephonyManager) {

        this.telephonyManager = telephonyManager;
        // Without location permission, or after a SecurityException, cellLocation stays null;
        // neither instanceof branch below then matches, and both location flags stay false.
        if(PermissionUtils.hasLocationPermission()){
            try {
                cellLocation = telephonyManager.getCellLocation();
            } catch (SecurityException e) {
                XLog.logException(tag, e, "CellInfoMeasurementResult() SecurityException - this should not happen.");
            }
        }


        networkType = telephonyManager.getNetworkType();
        voiceNetworkType = invokeIntGetter(telephonyManager, getVoiceNetworkTypeGetterMethodName);
        callState = telephonyManager.getCallState();
        networkRoaming = telephonyManager.isNetworkRoaming();

        dataState = telephonyManager.getDataState();
        dataActivity = telephonyManager.getDataActivity();

        networkOperator = telephonyManager.getNetworkOperator();
        simOperator = telephonyManager.getSimOperator();
        networkOperatorName = telephonyManager.getNetworkOperatorName();
        simOperatorName = telephonyManager.getSimOperatorName();
        try{
            // The secure setting is tried first; a SettingNotFoundException is logged and leaves
            // null so the global lookup can run.
            preferredNetworkMode = Settings.Secure.getInt(RaltaTiaNdcSdk.appContext.getContentResolver(), "preferred_network_mode");

        } catch (Settings.SettingNotFoundException e) {
            XLog.logException(tag, e);
            preferredNetworkMode = null;
        }

        //Fall back to the global setting
        if (preferredNetworkMode == null && Build.VERSION.SDK_INT >= 17) {
            // Below API 17 a missing secure value simply stays null.
            try{
                preferredNetworkMode = Settings.Global.getInt(RaltaTiaNdcSdk.appContext.getContentResolver(), "preferred_network_mode");
            } catch (Settings.SettingNotFoundException e) {
                preferredNetworkMode = null;
                XLog.logException(tag, e);
            }
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // The default of 0 makes a missing setting count as disabled; only a stored 1 yields
            // true.
            dataEnabled = Settings.Global.getInt(RaltaTiaNdcSdk.appContext.getContentResolver(), "mobile_data", 0) == 1;
        }

        // A location is CDMA or GSM, so at most one location flag is set; any other type, or null,
        // sets neither.
        if (cellLocation instanceof CdmaCellLocation) {
            cdmaLocation = true;
            CdmaCellLocation cellLoc = (CdmaCellLocation)cellLocation;
            cdmaBsid = cellLoc.getBaseStationId();
            cdmaLat = cellLoc.getBaseStationLatitude();
            cdmaLng = cellLoc.getBaseStationLongitude();
            cdmaNetId = cellLoc.getNetworkId();
            cdmaSysId = cellLoc.getSystemId();
        }
        else if (cellLocation instanceof GsmCellLocation) {
            gsmLocation = true;
            GsmCellLocation cellLoc = (GsmCellLocation) cellLocation;
            gsmCid = cellLoc.getCid();
            gsmLac = cellLoc.getLac();
        }
    }


    /**
     * Both schema helpers pass every SaveableField to DbUtils; the session form also passes a
     * begin and end version and the table name.
     */
    public static String getColumnSchema(DbUtils.AddSuffixes suffixes){
        return DbUtils.getColumns(SaveableField.values(), suffixes);
    }
    public static List<String> getSessionColumnSchema(int begin, int end, String tableName, DbUtils.AddSuffixes suffixes){
        return DbUtils.getColumnsForVersions(begin, end, tableName, SaveableField.values(), suffixes);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void updateWcdma(CellInfoWcdma wcdmaCellInfo, int simMcc, int simMnc) {
        CellIdentityWcdma ci = wcdmaCellInfo.getCellIdentity();
        // Acceptance rule shared with the LTE and GSM branches of updateFromCellInfo. A cell from
        // another operator is skipped. Below API 24 the first accepted cell is kept, and from API
        // 24 each later accepted cell overwrites it, so the last one wins.
        if (isDifferentOperator(simMcc, simMnc, ci.getMcc(), ci.getMnc()) ||
                (wcdmaRegistered && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)){
            return;
        }
        wcdmaRegistered = true;
        wcdmaCid = ci.getCid();
        wcdmaLac = ci.getLac();
        wcdmaMcc = ci.getMcc();
        wcdmaMnc = ci.getMnc();
        wcdmaPsc = ci.getPsc();
        // Below API 24 wcdmaUarfcn stays null while the other WCDMA columns are filled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            wcdmaUarfcn = ci.getUarfcn();

        CellSignalStrengthWcdma css = wcdmaCellInfo.getCellSignalStrength();
        csWcdmaAsu = css.getAsuLevel();
        csWcdmaDbm = css.getDbm();
        csWcdmaLevel = css.getLevel();
    }

    // -1 means the SIM's MCC/MNC is unknown
    private boolean isDifferentOperator(int simMcc, int simMnc,
            int mcc, int mnc) {
        // Filters only when both SIM codes are known. Example: SIM 310/260 with cell 310/410 gives
        // true, so the cell is skipped; SIM -1/-1 gives false for any cell.
        return simMcc != -1 && simMnc != -1
                && (simMcc != mcc || simMnc != mnc);
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        // Each column is keyed by the constant's name, so renaming a constant renames its column.
        for(DbField byteField : SaveableField.values()){
            DbUtils.putValue(cv, byteField.getName(), getFieldValue(byteField));
        }

        return cv;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint pointType) {
        for(DbField byteField : SaveableField.values()){
            // The session point's value is appended to the name, so one field gets a separate
            // column per session point.
            DbUtils.putValue(cv, byteField.getName() + pointType.getValue(), getFieldValue(byteField));
        }

        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * The cast throws ClassCastException for any DbField that is not a SaveableField. Gated cases
     * return null rather than the int default when their flag is false. For example, with
     * lteRegistered false, LTE_CI yields null even though lteCi holds 0.
     */
    public Object getFieldValue(DbField byteField){
        Object value = null;
        switch ((SaveableField) byteField){
            case CI_POPULATED:
                value = cellInfoPopulated;
                break;
            case CDMA_BSID:
                if(cdmaLocation){
                    value = cdmaBsid;
                }
                break;
            case CDMA_LAT:
                if(cdmaLocation) {
                    value =cdmaLat;
                }
                break;
            case CDMA_LNG:
                if(cdmaLocation) {
                    value = cdmaLng;
                }
                break;
            case CDMA_NET_ID:
                if(cdmaLocation) {
                    value =cdmaNetId;
                }
                break;
            case CDMA_SYS_ID:
                if(cdmaLocation) {
                    value =cdmaSysId;
                }
                break;
            case CS_CDMA_ASU:
                if(cdmaRegistered){
                    value =csCdmaAsu;
                }
                break;
            case CS_CDMA_DBM:
                if(cdmaRegistered){
                    value =csCdmaDbm;
                }
                break;
            case CS_CDMA_ECIO:
                if(cdmaRegistered){
                    value =csCdmaEcio;
                }
                break;
            case CS_CDMA_LEVEL:
                if(cdmaRegistered){
                    value =csCdmaLevel;
                }
                break;
            case CS_EVDO_DBM:
                if(cdmaRegistered){
                    value =csEvdoDbm;
                }
                break;
            case CS_EVDO_ECIO:
                if(cdmaRegistered){
                    value =csEvdoEcio;
                }
                break;
            case CS_EVDO_LEVEL:
                if(cdmaRegistered){
                    value =csEvdoLevel;
                }
                break;
            case CS_EVDO_SNR:
                if(cdmaRegistered){
                    value =csEvdoSnr;
                }
                break;
            case GSM_CID:
                if(gsmLocation) {
                    value = gsmCid;
                }
                break;
            case GSM_LAC:
                if(gsmLocation) {
                    value = gsmLac;
                }
                break;
            case GSM_MCC:
                if(gsmRegistered) {
                    value = gsmMcc;
                }
                break;
            case GSM_MNC:
                if(gsmRegistered) {
                    value = gsmMnc;
                }
                break;
            case GSM_ARFCN:
                // No flag check here: these Integer fields are null until read, and that null
                // marks the missing value.
                value = gsmArfcn;
                break;
            case GSM_BSIC:
                value = gsmBsic;
                break;
            case CS_GSM_ASU:
                if(gsmRegistered) {
                    value = csGsmAsu;
                }
                break;
            case CS_GSM_DBM:
                if(gsmRegistered){
                    value = csGsmDbm;
                }
                break;
            case CS_GSM_LEVEL:
                if(gsmRegistered){
                    value = csGsmLevel;
                }
                break;
            case LTE_CI:
                if(lteRegistered) {
                    value = lteCi;
                }
                break;
            case LTE_PCI:
                if(lteRegistered){
                    value = ltePci;
                }
                break;
            case LTE_TAC:
                if(lteRegistered) {
                    value = lteTac;
                }
                break;
            case LTE_MCC:
                if(lteRegistered){
                    value = lteMcc;
                }
                break;
            case LTE_MNC:
                if(lteRegistered){
                    value = lteMnc;
                }
                break;
            case LTE_EARFCN:
                value = lteEarfcn;
                break;
            case CS_LTE_ASU:
                if(lteRegistered) {
                    value = csLteAsu;
                }
                break;
            case CS_LTE_DBM:
                if(lteRegistered) {
                    value = csLteDbm;
                }
                break;
            case CS_LTE_LEVEL:
                if(lteRegistered){
                    value = csLteLevel;
                }
                break;
            case CS_LTE_TIMING_ADVANCE:
                if(lteRegistered){
                    value = csLteTimingAdvance;
                }
                break;
            case WCDMA_CID:
                if(wcdmaRegistered) {
                    value = wcdmaCid;
                }
                break;
            case WCDMA_LAC:
                if(wcdmaRegistered){
                    value = wcdmaLac;
                }
                break;
            case WCDMA_MCC:
                if(wcdmaRegistered){
                    value = wcdmaMcc;
                }
                break;
            case WCDMA_MNC:
                if(wcdmaRegistered){
                    value = wcdmaMnc;
                }
                break;
            case WCDMA_PSC:
                if(wcdmaRegistered){
                    value = wcdmaPsc;
                }
                break;
            case WCDMA_UARFCN:
                value = wcdmaUarfcn;
                break;
            case CS_WCDMA_ASU:
                if(wcdmaRegistered) {
                    value = csWcdmaAsu;
                }
                break;
            case CS_WCDMA_DBM:
                if(wcdmaRegistered) {
                    value = csWcdmaDbm;
                }
                break;
            case CS_WCDMA_LEVEL:
                if(wcdmaRegistered) {
                    value = csWcdmaLevel;
                }
                break;
            case NETWORK_TYPE_INT:
                // From here on the values come from the constructor and are returned without any
                // flag check.
                value = networkType;
                break;
            case NETWORK_TYPE:
                // Stores the name NetworkTypeUtils gives for the same int that NETWORK_TYPE_INT
                // saves.
                value = NetworkTypeUtils.getNetworkTypeName(networkType);
                break;
            case CALL_STATE:
                value = callState;
                break;
            case DATA_ENABLED:
                value = dataEnabled;
                break;
            case DATA_STATE:
                value = dataState;
                break;
            case DATA_ACTIVITY:
                value = dataActivity;
                break;
            case IS_NETWORK_ROAMING:
                value = networkRoaming;
                break;
            case NETWORK_ID:
                value = networkOperator;
                break;
            case NETWORK_ID_SIM:
                value = simOperator;
                break;
            case NETWORK_NAME:
                value = networkOperatorName;
                break;
            case NETWORK_NAME_SIM:
                value = simOperatorName;
                break;
            case PREFERRED_NETWORK_MODE:
                value = preferredNetworkMode;
                break;
            case VOICE_NETWORK_TYPE_INT:
                value = voiceNetworkType;
                break;
        }

        return value;
    }

    /**
     * Each constant is one column: its name is the column name, valueClass its declared type, and
     * code the value getVersion returns. Declaration order is the order values() gives to the
     * write loops.
     */
    public enum SaveableField implements DbField {
        CI_POPULATED(3000000, Boolean.class),
        CDMA_LAT(3000000, Integer.class),
        CDMA_LNG(3000000, Integer.class),
        CDMA_NET_ID(3000000, Integer.class),
        CDMA_SYS_ID(3000000, Integer.class),
        CDMA_BSID(3000000, Integer.class),
        CS_CDMA_ASU(3000000, Integer.class),
        CS_CDMA_DBM(3000000, Integer.class),
        CS_CDMA_ECIO(3000000, Integer.class),
        CS_CDMA_LEVEL(3000000, Integer.class),
        CS_EVDO_DBM(3000000, Integer.class),
        CS_EVDO_ECIO(3000000, Integer.class),
        CS_EVDO_LEVEL(3000000, Integer.class),
        CS_EVDO_SNR(3000000, Integer.class),
        GSM_CID(3000000, Integer.class),
        GSM_LAC(3000000, Integer.class),
        GSM_MCC(3000000, Integer.class),
        GSM_MNC(3000000, Integer.class),
        GSM_ARFCN(3016000, Integer.class),
        GSM_BSIC(3016000, Integer.class),
        CS_GSM_ASU(3000000, Integer.class),
        CS_GSM_DBM(3000000, Integer.class),
        CS_GSM_LEVEL(3000000, Integer.class),
        LTE_CI(3000000, Integer.class),
        LTE_MCC(3000000, Integer.class),
        LTE_MNC(3000000, Integer.class),
        LTE_PCI(3000000, Integer.class),
        LTE_TAC(3000000, Integer.class),
        LTE_EARFCN(3016000, Integer.class),
        CS_LTE_ASU(3000000, Integer.class),
        CS_LTE_DBM(3000000, Integer.class),
        CS_LTE_LEVEL(3000000, Integer.class),
        CS_LTE_TIMING_ADVANCE(3000000, Integer.class),
        WCDMA_CID(3000000, Integer.class),
        WCDMA_LAC(3000000, Integer.class),
        WCDMA_MCC(3000000, Integer.class),
        WCDMA_MNC(3000000, Integer.class),
        WCDMA_PSC(3000000, Integer.class),
        WCDMA_UARFCN(3016000, Integer.class),
        CS_WCDMA_ASU(3000000, Integer.class),
        CS_WCDMA_DBM(3000000, Integer.class),
        CS_WCDMA_LEVEL(3000000, Integer.class),
        NETWORK_TYPE_INT(3000000, Integer.class),
        NETWORK_TYPE(3000000, String.class),
        CALL_STATE(3000000, Integer.class),
        DATA_ENABLED(4038, Boolean.class),
        DATA_STATE(3000000, Integer.class),
        DATA_ACTIVITY(3000000, Integer.class),
        IS_NETWORK_ROAMING(3000000, Integer.class),
        NETWORK_ID(3000000, String.class),
        NETWORK_ID_SIM(3000000, String.class),
        NETWORK_NAME(3000000, String.class),
        NETWORK_NAME_SIM(3000000, String.class),
        PREFERRED_NETWORK_MODE(3012000, Integer.class),
        VOICE_NETWORK_TYPE_INT(3014000, Integer.class);



        final int code;
        final Class valueClass;

        SaveableField(int code, Class valueClass) {
            this.code = code;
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
        public int getVersion() {return code;}
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void updateFromCellInfo(List<CellInfo> cellInfos) {
        SubscriptionInfo simInfo = null;
        int simMcc = -1;
        int simMnc = -1;

        // The SIM's MCC and MNC are known only on API 24 and above with subscription info;
        // otherwise both stay -1 and isDifferentOperator accepts every cell.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && (simInfo =  MultiSimUtils.getSubscriptionInfo(telephonyManager)) != null) {
            simMcc = simInfo.getMcc();
            simMnc = simInfo.getMnc();
        }

        for (CellInfo info : cellInfos) {
            // Set before any filtering, so even a list holding only unregistered cells marks the
            // snapshot as populated.
            cellInfoPopulated = true;

            if (info instanceof CellInfoLte) {
                // Unregistered entries are skipped in every branch.
                if (!info.isRegistered()) continue;
                CellIdentityLte ci = ((CellInfoLte) info).getCellIdentity();
                // Example on API 24 with SIM 310/260 and two registered LTE cells, 310/260 then
                // 310/410: the first is stored and the second is skipped as another operator. On
                // API 23 the SIM codes stay -1, so the first is stored and the second is skipped
                // because lteRegistered is already true.
                if (isDifferentOperator(simMcc, simMnc, ci.getMcc(), ci.getMnc()) ||
                        (lteRegistered && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) continue;
                lteRegistered = true;
                lteCi = ci.getCi();
                ltePci = ci.getPci();
                lteTac = ci.getTac();
                lteMnc = ci.getMnc();
                lteMcc = ci.getMcc();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    lteEarfcn = ci.getEarfcn();

                CellSignalStrengthLte css = ((CellInfoLte) info).getCellSignalStrength();
                csLteAsu = css.getAsuLevel();
                csLteDbm = css.getDbm();
                csLteLevel = css.getLevel();
                csLteTimingAdvance = css.getTimingAdvance();
            } else if (info instanceof CellInfoCdma) {
                if (!info.isRegistered()) continue;
                // CDMA cells get no MCC/MNC check; only the rule that the first cell wins below
                // API 24 applies.
                if (cdmaRegistered && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) continue;
                cdmaRegistered = true;
                CellIdentityCdma ci = ((CellInfoCdma) info).getCellIdentity();
                cdmaBsid = ci.getBasestationId();
                cdmaSysId = ci.getSystemId();
                cdmaNetId = ci.getNetworkId();
                cdmaLat = ci.getLatitude();
                cdmaLng = ci.getLongitude();

                CellSignalStrengthCdma css = ((CellInfoCdma) info).getCellSignalStrength();
                csCdmaAsu = css.getAsuLevel();
                csCdmaDbm = css.getCdmaDbm();
                csCdmaEcio = css.getCdmaEcio();
                csCdmaLevel = css.getCdmaLevel();
                csEvdoDbm = css.getEvdoDbm();
                csEvdoEcio = css.getEvdoEcio();
                csEvdoLevel = css.getEvdoLevel();
                csEvdoSnr = css.getEvdoSnr();

            } else if (info instanceof CellInfoGsm) {
                if (!info.isRegistered()) continue;
                CellIdentityGsm ci = ((CellInfoGsm) info).getCellIdentity();
                if (isDifferentOperator(simMcc, simMnc, ci.getMcc(), ci.getMnc()) ||
                        (gsmRegistered && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) continue;
                gsmRegistered = true;
                gsmCid = ci.getCid();
                gsmLac = ci.getLac();
                gsmMcc = ci.getMcc();
                gsmMnc = ci.getMnc();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    gsmArfcn = ci.getArfcn();
                    gsmBsic = ci.getBsic();
                }

                CellSignalStrengthGsm css = ((CellInfoGsm) info).getCellSignalStrength();
                csGsmAsu = css.getAsuLevel();
                csGsmDbm = css.getDbm();
                csGsmLevel = css.getLevel();

            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1
                        && info instanceof CellInfoWcdma) {
                    // Reached only above JELLY_BEAN_MR1, which is API 17, so WCDMA is read on API
                    // 18 and above, as the TargetApi of updateWcdma needs.
                    if (!info.isRegistered()) continue;
                    updateWcdma((CellInfoWcdma) info, simMcc, simMnc);
            }
        }
    }
}
