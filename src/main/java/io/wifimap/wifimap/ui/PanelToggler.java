package io.wifimap.wifimap.ui;

import android.view.View;

/**
 * Shows or hides a panel view, by sliding it in and out or at once.
 */
public class PanelToggler {

    private final View panel;
    private boolean expanded;

    public PanelToggler(View panel) {
        this.panel = panel;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        float y = expanded ? 0 : panel.getHeight();
        if (animate) {
            panel.animate().translationY(y).start();
        } else {
            panel.setTranslationY(y);
        }
    }
}
