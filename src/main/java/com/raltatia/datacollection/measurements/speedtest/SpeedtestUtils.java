/*
 * Reads this app's per-uid network byte counters through TrafficStats, resolving the process uid
 * on first use and reusing it; hasRxBytes treats a receive count of -1 as unavailable.
 */
package com.raltatia.datacollection.measurements.speedtest;

import android.net.TrafficStats;

public class SpeedtestUtils {
    private static boolean uidResolved = false;
    private static int uid;

    // Looks up the process uid once and caches it
    private static int getUid() {
        if (!uidResolved) {
            uid = android.os.Process.myUid();
            uidResolved = true;
        }
        return uid;
    }

    static long getTxBytes() {
       return TrafficStats.getUidTxBytes(getUid());
    }

    static boolean hasRxBytes() {
        return TrafficStats.getUidRxBytes(getUid()) > -1L;
    }
}
