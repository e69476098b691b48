/*
 * Maps TelephonyManager integer codes to names and generation groups. getLatencyGeneration builds
 * on getGeneration and singles out EDGE as a better 2G. Codes not listed give UNKNOWN or NONE.
 */
package com.raltatia.datacollection.utils;

import android.telephony.TelephonyManager;

/**
 * Names and generations of the TelephonyManager network and phone types.
 */
public class NetworkTypeUtils {

    /**
     * A finer scale than Generation, with a plus step at 2G (EDGE) and at 3G (the HSPA family).
     */
    public enum LatencyGeneration {FOUR_G, THREE_G_P, THREE_G, TWO_G_P, TWO_G, UNKNOWN}

    public enum Generation {TWO_G, THREE_G, THREE_POINT5_G, FOUR_G, UNKNOWN}

    public enum CellInfoType {GSM, CDMA, WCDMA, LTE, UNKNOWN}

    /**
     * IWLAN is grouped with LTE as FOUR_G. NR, although named by getNetworkTypeName, is not listed
     * here and gives UNKNOWN.
     */
    public static Generation getGeneration(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return Generation.TWO_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return Generation.THREE_G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return Generation.THREE_POINT5_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return Generation.FOUR_G;
            default:
                return Generation.UNKNOWN;
        }
    }

    public static LatencyGeneration getLatencyGeneration(int networkType) {
        // Checked before the switch because getGeneration puts EDGE in TWO_G. EDGE gives TWO_G_P,
        // while GPRS still gives TWO_G.
        if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) return LatencyGeneration.TWO_G_P;
        switch (getGeneration(networkType)) {
            case TWO_G:
                return LatencyGeneration.TWO_G;
            case THREE_G:
                return LatencyGeneration.THREE_G;
            case THREE_POINT5_G:
                // The 3.5G group maps to THREE_G_P, so HSPA gives THREE_G_P, while UMTS gives
                // THREE_G.
                return LatencyGeneration.THREE_G_P;
            case FOUR_G:
                return LatencyGeneration.FOUR_G;
            default:
                return LatencyGeneration.UNKNOWN;
        }
    }

    public static String getNetworkTypeName(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return "EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "EVDO_A";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN: return "IDEN";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "EVDO_B";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            case TelephonyManager.NETWORK_TYPE_EHRPD: return "EHRPD";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPAP";
            case TelephonyManager.NETWORK_TYPE_GSM: return "GSM";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: return "TD_SCDMA";
            case TelephonyManager.NETWORK_TYPE_IWLAN: return "IWLAN";
            case TelephonyManager.NETWORK_TYPE_NR: return "NR";
            // Any code not listed, such as NETWORK_TYPE_UNKNOWN, gives "UNKNOWN".
            default: return "UNKNOWN";
        }
    }

    public static String phoneTypeToString(int phoneType) {
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            // PHONE_TYPE_NONE and any code not listed both give "NONE".
            default: return "NONE";
        }
    }
}
