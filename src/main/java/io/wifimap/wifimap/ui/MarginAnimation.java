package io.wifimap.wifimap.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import io.wifimap.wifimap.utils.ViewUtils;

/**
 * Moves a view's top (topOrBottom true) or bottom margin from one value to another over the animation's duration.
 */
public class MarginAnimation extends Animation {
    private final View view;
    private final boolean topOrBottom;
    private final int fromMarginPx;
    private final int toMarginPx;

    public MarginAnimation(View view, boolean topOrBottom, int fromMarginPx, int toMarginPx) {
        this.view = view;
        this.topOrBottom = topOrBottom;
        this.fromMarginPx = fromMarginPx;
        this.toMarginPx = toMarginPx;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewUtils.setTopOrBottomMargin(view, topOrBottom, (int) (fromMarginPx + (toMarginPx - fromMarginPx) * interpolatedTime));
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
