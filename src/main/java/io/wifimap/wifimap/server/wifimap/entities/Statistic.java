package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Holds one record of traffic counters: spent and limit totals, plus received and sent counts for
 * wifi, mobile and roaming.
 */
public class Statistic {
    // Дата
    public String date;

    public long spentTraffic;

    public long spentTrafficRouming;

    public long limitTraffic;

    public long dataWifiRx;
    public long dataWifiTx;

    public long dataMobileRx;
    public long dataMobileTx;

    public long dataRoamingRx;
    public long dataRoamingTx;

    public long dataRoamingMobileRx;
    public long dataRoamingMobileTx;

    public long id;
}
