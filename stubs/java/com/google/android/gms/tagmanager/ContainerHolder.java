/*
 * Stand-in for Google Tag Manager's ContainerHolder (play-services-tagmanager, not on Maven Central): holds the
 * loaded container; refreshing reads it again from where it was loaded (there is no Tag Manager server here).
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {

    private final TagManager tagManager;
    private final int resourceId;
    private volatile Container container;
    private final Status status;

    ContainerHolder(TagManager tagManager, int resourceId) {
        this.tagManager = tagManager;
        this.resourceId = resourceId;
        this.container = tagManager.readContainer(resourceId);
        this.status = new Status(container != null ? 0 : 13);
    }

    public Container getContainer() {
        return container;
    }

    public void refresh() {
        Container refreshed = tagManager.readContainer(resourceId);
        if (refreshed != null) {
            container = refreshed;
        }
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
