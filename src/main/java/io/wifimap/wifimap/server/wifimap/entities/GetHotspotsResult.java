package io.wifimap.wifimap.server.wifimap.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Venues added or changed since the time asked for, and ids of venues removed since then.
 */
public class GetHotspotsResult {
    public List<WiFiVenue> add = new ArrayList<>();
    public List<Long> delete = new ArrayList<>();
}
