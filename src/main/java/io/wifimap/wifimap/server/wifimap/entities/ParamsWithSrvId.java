package io.wifimap.wifimap.server.wifimap.entities;

import io.wifimap.wifimap.utils.Performance;

/**
 * Reads Performance.key1() and key2() once, at construction, and keeps them as final strings.
 */
public class ParamsWithSrvId {
    public final String srv_id;
    public final String sub_srv_id;

    public ParamsWithSrvId() {
        srv_id = String.valueOf(Performance.key1());
        sub_srv_id = String.valueOf(Performance.key2());
    }
}
