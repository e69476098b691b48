/*
 * Wraps one Tab value, fixed at construction and returned by getTab.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.ui.Tab;

public class ShowTab {
    private final Tab tab;

    public ShowTab(Tab tab) {
        this.tab = tab;
    }

    public Tab getTab() {
        return tab;
    }
}
