package io.wifimap.wifimap.server.wifimap.entities;

import java.util.Set;

/**
 * Where each city stands: bought, queued for download, downloaded, queued for deletion.
 */
public class CityStatusData {
    public final Set<Long> purchased;
    public final Set<Long> downloadQueue;
    public final Set<Long> downloaded;
    public final Set<Long> deleteQueue;

    public CityStatusData(Set<Long> purchased, Set<Long> downloadQueue, Set<Long> downloaded, Set<Long> deleteQueue) {
        this.purchased = purchased;
        this.downloadQueue = downloadQueue;
        this.downloaded = downloaded;
        this.deleteQueue = deleteQueue;
    }
}
