/*
 * Holds one cell seen during a scan and turns it into ContentValues, with one entry per
 * SaveableField constant plus a "name" entry. A result is built either from a CellInfo or from a
 * NeighboringCellInfo. For a CellInfo, updateFromCellInfo copies the identity and signal values of
 * that cell's radio technology into plain fields and sets the matching has* flag. getFieldValue
 * later reads those fields back only when the flag is set, so most columns come out null for other
 * technologies. For a NeighboringCellInfo nothing is copied, and getFieldValue reads the object
 * directly when values are written. To add a column, add an enum constant, its backing field, and
 * a case in the getFieldValue switch.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;

import com.raltatia.datacollection.measurements.GeneralDbFields;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.NetworkTypeUtils;

import java.util.List;

/**
 * Saveable result for a single scanned cell; an instance describes either a CellInfo or a
 * NeighboringCellInfo, never both, because each constructor sets only one of the two.
 */
public class SingleCellScanMeasurementResult implements Saveable {

    /**
     * The scanned cell
     */
    private CellInfo cellInfo;

    /**
     * Whether values for each radio technology have been captured
     */
    private boolean hasCdma;
    /**
     * Each flag starts false, is set by updateFromCellInfo, and is never cleared. A set flag makes
     * updateFromCellInfo skip later cells of the same technology, so the first captured cell of
     * each technology is kept. getFieldValue uses the flags to decide which technology's columns
     * get values.
     */
    private boolean hasGsm;
    private boolean hasLte;
    private boolean hasWcdma;


    /**
     * The neighbouring cell
     */
    private NeighboringCellInfo neighboringCell;

    /**
     * Indicator of network registered status in {@link CellInfo#isRegistered()}
     */
    private boolean registered;

    /**
     * Name of the measurement
     */
    private String measurementName;

    /**
     * Measurement time
     */
    private long time;

    /**
     * Used for CN_NETWORK_ID when no LTE, WCDMA or GSM values were captured, for example for a
     * CDMA cell, an unregistered LTE cell or a neighbouring cell.
     */
    private String fallbackNetworkId;

    /**
     * CellInfo path: updateFromCellInfo runs before fallbackNetworkId is assigned, which is
     * harmless because that method never reads it. The registered flag and at most one
     * technology's fields are filled here.
     */
    public SingleCellScanMeasurementResult(MeasurementInstruction instruction, CellInfo cellInfo, String fallbackNetworkId) {
        this.cellInfo = cellInfo;
        time = instruction.getTime();
        measurementName = instruction.getLabel();
        updateFromCellInfo(this.cellInfo);
        this.fallbackNetworkId = fallbackNetworkId;
    }

    /**
     * NeighboringCellInfo path: no has* flag is set and registered stays false. CN_CID, CN_LAC,
     * CN_RSSI, CN_PSC and CN_NETWORK_TYPE_INT are read from neighboringCell at write time, and
     * CN_TYPE reports GSM.
     */
    public SingleCellScanMeasurementResult(MeasurementInstruction instruction, NeighboringCellInfo neighbouringCellInfo, String fallbackNetworkId) {
        this.neighboringCell = neighbouringCellInfo;
        time = instruction.getTime();
        measurementName = instruction.getLabel();
        this.fallbackNetworkId = fallbackNetworkId;
    }

    /**
     * Each constant's name() is its column name. The Class is the declared column type and
     * minVersion is exposed through getVersion. Declaration order is the order in which
     * toContentValues writes entries. ARFCN, BSIC, EARFCN and UARFCN carry a higher minVersion
     * than the other constants.
     */
    public enum SaveableField implements DbField {
        TIME(3000000, Long.class),
        CN_TYPE(3000000, String.class),
        CN_REGISTERED(3000000, Boolean.class),
        CN_CID(3000000, Integer.class),
        CN_LAC(3000000, Integer.class),
        CN_PSC(3000000, Integer.class),
        CN_RSSI(3000000, Integer.class),
        CN_NETWORK_TYPE_INT(3000000, Integer.class),
        CN_NETWORK_ID(3000000, Integer.class),
        CN_CDMA_LAT(3000000, Double.class),
        CN_CDMA_LNG(3000000, Double.class),
        CN_CDMA_NET_ID(3000000, Long.class),
        CN_CDMA_SYS_ID(3000000, Long.class),
        CN_CDMA_BSID(3000000, Long.class),
        CN_CDMA_ASU(3000000, Integer.class),
        CN_CDMA_DBM(3000000, Integer.class),
        CN_CDMA_ECIO(3000000, Integer.class),
        CN_CDMA_LEVEL(3000000, Integer.class),
        CN_EVDO_DBM(3000000, Integer.class),
        CN_EVDO_ECIO(3000000, Integer.class),
        CN_EVDO_LEVEL(3000000, Integer.class),
        CN_EVDO_SNR(3000000, Integer.class),
        CN_GSM_CID(3000000, Integer.class),
        CN_GSM_LAC(3000000, Integer.class),
        CN_GSM_PSC(3000000, Integer.class),
        CN_GSM_MCC(3000000, Integer.class),
        CN_GSM_MNC(3000000, Integer.class),
        CN_GSM_ARFCN(3016000, Integer.class),
        CN_GSM_BSIC(3016000, Integer.class),
        CN_GSM_ASU(3000000, Integer.class),
        CN_GSM_DBM(3000000, Integer.class),
        CN_GSM_LEVEL(3000000, Integer.class),
        CN_LTE_CI(3000000, Integer.class),
        CN_LTE_MCC(3000000, Integer.class),
        CN_LTE_MNC(3000000, Integer.class),
        CN_LTE_PCI(3000000, Integer.class),
        CN_LTE_TAC(3000000, Integer.class),
        CN_LTE_EARFCN(3016000, Integer.class),
        CN_LTE_ASU(3000000, Integer.class),
        CN_LTE_DBM(3000000, Integer.class),
        CN_LTE_LEVEL(3000000, Integer.class),
        CN_LTE_TIMING_ADVANCE(3000000, Integer.class),
        CN_WCDMA_CID(3000000, Integer.class),
        CN_WCDMA_LAC(3000000, Integer.class),
        CN_WCDMA_MCC(3000000, Integer.class),
        CN_WCDMA_MNC(3000000, Integer.class),
        CN_WCDMA_PSC(3000000, Integer.class),
        CN_WCDMA_UARFCN(3016000, Integer.class),
        CN_WCDMA_ASU(3000000, Integer.class),
        CN_WCDMA_DBM(3000000, Integer.class),
        CN_WCDMA_LEVEL(3000000, Integer.class);

        Class type;
        int minVersion;

        SaveableField(int minVersion, Class type) {
            this.type = type;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return type;
        }

        @Override
        public int getVersion() {
            return minVersion;
        }
    }

    /**
     * Builds the column list with the shared GeneralDbFields columns first, then this class's
     * columns, joined by ", ".
     */
    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        String separator = ", ";
        return DbUtils.getColumns(GeneralDbFields.SaveableField.values(), addSuffixes) + separator + DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    /**
     * Unlike the single-argument overload, this leaves out the GeneralDbFields columns. The index
     * range, separator and suffix option are passed unchanged to DbUtils.getColumnsForVersions
     * over this enum only.
     */
    public static List<String> getColumnNames(int startIndex, int endIndex, String separator, DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(startIndex, endIndex, separator, SaveableField.values(), addSuffixes);
    }

    /**
     * Extract valid WcdmaCellInfo values
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void updateFromWcdma(CellInfoWcdma cellInfoWcdma) {
        // The flag is set here, not by the caller, because updateFromCellInfo delegates the whole
        // WCDMA branch to this method.
        hasWcdma = true;
        CellIdentityWcdma identityWcdma = cellInfoWcdma.getCellIdentity();
        wcdmaCid = identityWcdma.getCid();
        wcdmaLac = identityWcdma.getLac();
        wcdmaMcc = identityWcdma.getMcc();
        wcdmaMnc = identityWcdma.getMnc();
        wcdmaPsc = identityWcdma.getPsc();
        // getUarfcn exists only from API 24 (N). On older devices wcdmaUarfcn keeps its initial
        // null, which is why it is an Integer rather than an int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wcdmaUarfcn = identityWcdma.getUarfcn();
        }
        CellSignalStrengthWcdma signalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
        wcdmaAsu = signalStrengthWcdma.getAsuLevel();
        wcdmaDbm = signalStrengthWcdma.getDbm();
        wcdmaLevel = signalStrengthWcdma.getLevel();
    }

    /**
     * Writes "name" and then one entry per SaveableField, in enum order, through DbUtils.putValue.
     * Columns that getFieldValue leaves null are still passed to putValue. The caller's
     * ContentValues is filled and returned.
     */
    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        contentValues.put("name", measurementName);
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName(), getFieldValue(field));
        }
        return contentValues;
    }

    /**
     * Scan results trigger no schedule event.
     */
    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * Maps a column to its value, starting from null and setting it only when the column applies
     * to this cell. The cast means any DbField that is not this class's SaveableField throws
     * ClassCastException. Primitive fields are autoboxed.
     */
    public Object getFieldValue(DbField f) {
        Object res = null;
        switch ((SaveableField) f) {
            case TIME:
                res = time;
                break;
            case CN_REGISTERED:
                // Only a CellInfo-based result reports registration; a neighbouring-cell result
                // yields null.
                if (neighboringCell == null) {
                    res = registered;
                }
                break;
            // The network id is the MCC and MNC joined as text, checked in the order LTE, WCDMA,
            // GSM, then the fallback. For example, an LTE cell with lteMcc 234 and lteMnc 15 gives
            // "23415".
            case CN_NETWORK_ID: {
                if (hasLte) {
                    res = "" + lteMcc + lteMnc;
                } else if (hasWcdma) {
                    res = "" + wcdmaMcc + wcdmaMnc;
                } else if (hasGsm) {
                    res = "" + gsmMcc + gsmMnc;
                } else {
                    res = fallbackNetworkId;
                }
            }
            break;

            case CN_TYPE:

                // The order here differs from CN_NETWORK_ID: a neighbouring cell or GSM comes
                // first, then CDMA, WCDMA and LTE. The order only matters when repeated
                // updateFromCellInfo calls have set several flags. With no flag and no neighbour,
                // for example an unregistered LTE cell, the type is UNKNOWN.
                if (neighboringCell != null || hasGsm) {
                    res = NetworkTypeUtils.CellInfoType.GSM;
                } else if (hasCdma) {
                    res = NetworkTypeUtils.CellInfoType.CDMA;
                } else if (hasWcdma) {
                    res = NetworkTypeUtils.CellInfoType.WCDMA;
                } else if (hasLte) {
                    res = NetworkTypeUtils.CellInfoType.LTE;
                } else {
                    res = NetworkTypeUtils.CellInfoType.UNKNOWN;
                }

                break;
            // These generic columns are filled only from a neighbouring cell. CellInfo-based
            // results put their ids into the technology-specific columns instead.
            case CN_CID:
                if (neighboringCell != null) {
                    res = neighboringCell.getCid();
                }
                break;
            case CN_LAC:
                if (neighboringCell != null) {
                    res = neighboringCell.getLac();
                }
                break;

            case CN_RSSI:
                if (neighboringCell != null) {
                    res = neighboringCell.getRssi();
                }
                break;

            case CN_PSC:
                if (neighboringCell != null) {
                    res = neighboringCell.getPsc();
                }
                break;

            case CN_NETWORK_TYPE_INT:
                if (neighboringCell != null) {
                    res = neighboringCell.getNetworkType();
                }
                break;

            // CDMA and EVDO columns are both gated on hasCdma because both sets come from the same
            // CellSignalStrengthCdma in updateFromCellInfo.
            case CN_CDMA_BSID:
                if (hasCdma) {
                    res = cdmaBsid;
                }
                break;

            case CN_CDMA_LAT:
                if (hasCdma) {
                    res = cdmaLat;
                }
                break;

            case CN_CDMA_LNG:
                if (hasCdma) {
                    res = cdmaLng;
                }
                break;

            case CN_CDMA_NET_ID:
                if (hasCdma) {
                    res = cdmaNetId;
                }
                break;

            case CN_CDMA_SYS_ID:
                if (hasCdma) {
                    res = cdmaSysId;
                }
                break;

            case CN_CDMA_ASU:
                if (hasCdma) {
                    res = cdmaAsu;
                }
                break;

            case CN_CDMA_DBM:
                if (hasCdma) {
                    res = cdmaDbm;
                }
                break;

            case CN_CDMA_ECIO:
                if (hasCdma) {
                    res = cdmaEcio;
                }
                break;

            case CN_CDMA_LEVEL:
                if (hasCdma) {
                    res = cdmaLevel;
                }
                break;

            case CN_EVDO_DBM:
                if (hasCdma) {
                    res = evdoDbm;
                }
                break;

            case CN_EVDO_ECIO:
                if (hasCdma) {
                    res = evdoEcio;
                }
                break;

            case CN_EVDO_LEVEL:
                if (hasCdma) {
                    res = evdoLevel;
                }
                break;

            case CN_EVDO_SNR:
                if (hasCdma) {
                    res = evdoSnr;
                }
                break;

            case CN_GSM_CID:
                if (hasGsm) {
                    res = gsmCid;
                }
                break;

            case CN_GSM_LAC:
                if (hasGsm) {
                    res = gsmLac;
                }
                break;

            case CN_GSM_MCC:
                if (hasGsm) {
                    res = gsmMcc;
                }
                break;

            case CN_GSM_MNC:
                if (hasGsm) {
                    res = gsmMnc;
                }
                break;
            // Not gated on hasGsm. gsmArfcn and gsmBsic are Integers that stay null unless a GSM
            // cell was read on API 24 or later, so other cells still produce null here.
            case CN_GSM_ARFCN:
                res = gsmArfcn;
                break;
            case CN_GSM_BSIC:
                res = gsmBsic;
                break;
            case CN_GSM_ASU:
                if (hasGsm) {
                    res = gsmAsu;
                }
                break;
            case CN_GSM_DBM:
                if (hasGsm) {
                    res = gsmDbm;
                }
                break;

            case CN_GSM_LEVEL:
                if (hasGsm) {
                    res = gsmLevel;
                }
                break;

            case CN_LTE_CI:
                if (hasLte) {
                    res = lteCi;
                }
                break;

            case CN_LTE_PCI:
                if (hasLte) {
                    res = ltePci;
                }
                break;

            case CN_LTE_TAC:
                if (hasLte) {
                    res = lteTac;
                }
                break;

            case CN_LTE_MCC:
                if (hasLte) {
                    res = lteMcc;
                }
                break;

            case CN_LTE_MNC:
                if (hasLte) {
                    res = lteMnc;
                }
                break;

            // Ungated like the GSM ARFCN. lteEarfcn is null unless a registered LTE cell was read
            // on API 24 or later.
            case CN_LTE_EARFCN:
                res = lteEarfcn;
                break;
            case CN_LTE_ASU:
                if (hasLte) {
                    res = lteAsu;
                }
                break;

            case CN_LTE_DBM:
                if (hasLte) {
                    res = lteDbm;
                }
                break;
            case CN_LTE_LEVEL:
                if (hasLte) {
                    res = lteLevel;
                }
                break;
            case CN_LTE_TIMING_ADVANCE:
                if (hasLte) {
                    res = lteTimingAdvance;
                }
                break;

            case CN_WCDMA_CID:
                if (hasWcdma) {
                    res = wcdmaCid;
                }
                break;

            case CN_WCDMA_LAC:
                if (hasWcdma) {
                    res = wcdmaLac;
                }
                break;

            case CN_WCDMA_MCC:
                if (hasWcdma) {
                    res = wcdmaMcc;
                }
                break;

            case CN_WCDMA_MNC:
                if (hasWcdma) {
                    res = wcdmaMnc;
                }
                break;

            case CN_WCDMA_PSC:
                if (hasWcdma) {
                    res = wcdmaPsc;
                }
                break;
            // Ungated. wcdmaUarfcn is null unless updateFromWcdma ran on API 24 or later.
            case CN_WCDMA_UARFCN:
                res = wcdmaUarfcn;
                break;
            case CN_WCDMA_ASU:
                if (hasWcdma) {
                    res = wcdmaAsu;
                }
                break;

            case CN_WCDMA_DBM:
                if (hasWcdma) {
                    res = wcdmaDbm;
                }
                break;

            case CN_WCDMA_LEVEL:
                if (hasWcdma) {
                    res = wcdmaLevel;
                }
                break;

        }

        // Null for every column that does not apply to this cell.
        return res;
    }

    /**
     * Information about GSM network
     */
    private Integer gsmArfcn;
    private Integer gsmBsic;
    private int gsmMcc;
    private int gsmMnc;
    private int gsmCid;
    private int gsmLac;
    private int gsmAsu;
    private int gsmDbm;
    private int gsmLevel;

    /**
     * Information about CDMA
     */
    private int cdmaBsid;
    private int cdmaSysId;
    private int cdmaNetId;
    private double cdmaLat;
    private double cdmaLng;
    private int cdmaAsu;
    private int cdmaDbm;
    private int cdmaEcio;
    private int cdmaLevel;
    private int evdoDbm;
    private int evdoEcio;
    private int evdoLevel;
    private int evdoSnr;

    /**
     * Information about WCDMA
     */
    private int wcdmaCid;
    private int wcdmaPsc;
    private int wcdmaLac;
    private int wcdmaMcc;
    private int wcdmaMnc;
    /**
     * Integer rather than int so that "not read" on devices below API 24 stays distinguishable as
     * null.
     */
    private Integer wcdmaUarfcn;
    private int wcdmaAsu;
    private int wcdmaDbm;
    private int wcdmaLevel;

    /**
     * Information about LTE network
     */
    private int lteAsu;
    private int lteCi;
    private int lteDbm;
    /**
     * Null unless set on API 24 or later, in the same way as wcdmaUarfcn.
     */
    private Integer lteEarfcn;
    private int lteLevel;
    private int lteMcc;
    private int lteMnc;
    private int ltePci;
    private int lteTac;
    private int lteTimingAdvance;


    /**
     * registered is overwritten on every call, even when no branch below matches. The branches
     * form an else-if chain, so one call fills at most one technology. Each branch is skipped once
     * its flag is set, so a later cell of the same technology does not overwrite the first.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void updateFromCellInfo(CellInfo cellInfo) {

        registered = cellInfo.isRegistered();

        // LTE is captured only for a registered cell. An unregistered LTE cell matches no branch,
        // so only registered is updated, CN_TYPE becomes UNKNOWN and CN_NETWORK_ID uses the
        // fallback.
        if (cellInfo instanceof CellInfoLte && cellInfo.isRegistered() && !hasLte) {

            hasLte = true;

            CellIdentityLte lte = ((CellInfoLte) cellInfo).getCellIdentity();

            lteCi = lte.getCi();
            ltePci = lte.getPci();
            lteTac = lte.getTac();
            lteMcc = lte.getMcc();
            lteMnc = lte.getMnc();
            // The EARFCN getter exists only from API 24 (N). Below that lteEarfcn stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lteEarfcn = lte.getEarfcn();
            }
            CellSignalStrengthLte signalStrengthLte = ((CellInfoLte) cellInfo).getCellSignalStrength();
            lteAsu = signalStrengthLte.getAsuLevel();
            lteDbm = signalStrengthLte.getDbm();
            lteLevel = signalStrengthLte.getLevel();
            lteTimingAdvance = signalStrengthLte.getTimingAdvance();

        } else if (cellInfo instanceof CellInfoCdma && !hasCdma) {

            hasCdma = true;

            CellIdentityCdma cdma = ((CellInfoCdma) cellInfo).getCellIdentity();

            cdmaBsid = cdma.getBasestationId();
            cdmaSysId = cdma.getSystemId();
            cdmaNetId = cdma.getNetworkId();
            cdmaLat = cdma.getLatitude();
            cdmaLng = cdma.getLongitude();

            CellSignalStrengthCdma signalStrengthCdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();

            cdmaAsu = signalStrengthCdma.getAsuLevel();
            cdmaDbm = signalStrengthCdma.getCdmaDbm();
            cdmaEcio = signalStrengthCdma.getCdmaEcio();
            cdmaLevel = signalStrengthCdma.getCdmaLevel();
            evdoDbm = signalStrengthCdma.getEvdoDbm();
            evdoEcio = signalStrengthCdma.getEvdoEcio();
            evdoLevel = signalStrengthCdma.getEvdoLevel();
            evdoSnr = signalStrengthCdma.getEvdoSnr();

        } else if (cellInfo instanceof CellInfoGsm && !hasGsm) {

            hasGsm = true;

            CellIdentityGsm gsm = ((CellInfoGsm) cellInfo).getCellIdentity();

            gsmCid = gsm.getCid();
            gsmLac = gsm.getLac();
            gsmMcc = gsm.getMcc();
            gsmMnc = gsm.getMnc();
            // ARFCN and BSIC are read only from API 24 (N). Below that both stay null, and
            // getFieldValue returns them ungated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                gsmArfcn = gsm.getArfcn();
                gsmBsic = gsm.getBsic();
            }

            CellSignalStrengthGsm signalStrengthGsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();

            gsmAsu = signalStrengthGsm.getAsuLevel();
            gsmDbm = signalStrengthGsm.getDbm();
            gsmLevel = signalStrengthGsm.getLevel();

        } else if (cellInfo instanceof CellInfoWcdma && !hasWcdma) {
            // updateFromWcdma sets hasWcdma itself, unlike the inline branches above.
            updateFromWcdma(((CellInfoWcdma) cellInfo));
        }


    }

}
