package io.wifimap.wifimap.server.wifimap.entities;

import java.util.List;

/**
 * Holds the list of speed test servers, each a SpeedTestParams.
 */
public class SpeedTestServers {
    public List<SpeedTestParams> servers;
}
