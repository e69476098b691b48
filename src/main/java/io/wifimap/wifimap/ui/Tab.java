package io.wifimap.wifimap.ui;

/**
 * The main screen's tabs. The index is what Settings stores; -1 (or any unknown index) stands for no tab.
 */
public enum Tab {
    SOCIAL(0),
    DOWNLOADS(1);

    private final int index;

    Tab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static Tab fromIndex(int index) {
        for (Tab tab : values()) {
            if (tab.index == index) {
                return tab;
            }
        }
        return null;
    }
}
