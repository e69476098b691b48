package io.wifimap.wifimap.ui.activities;

/**
 * What WifiDataUpdated carries to the screens that reload on it; they read nothing from it.
 */
public class WifiData {
}
