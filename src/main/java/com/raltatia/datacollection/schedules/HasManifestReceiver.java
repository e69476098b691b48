package com.raltatia.datacollection.schedules;

/**
 * Marks a monitor whose broadcasts come through a receiver declared in the manifest.
 */
public interface HasManifestReceiver {
}
