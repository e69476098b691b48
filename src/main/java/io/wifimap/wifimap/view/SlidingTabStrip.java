/*
 * A horizontal LinearLayout whose children are the tab views, drawing a bar along its bottom edge
 * under the selected tab. The owning layout calls setIndicatorPosition as paging scrolls, and
 * onDraw slides the bar and blends its color toward the next tab by the given offset. Colors come
 * from a supplied TabColorizer or, when none is set, from a built-in default. Setting colors
 * directly discards any supplied colorizer.
 */
package io.wifimap.wifimap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws the selection indicator of the tabs in "SlidingTabLayout"
 */

class SlidingTabStrip extends LinearLayout {
    /**
     * Bar height: 2dp converted to pixels.
     */
    private final int indicatorThickness;
    private final Paint indicatorPaint;

    private final int dividerWidth;
    private final Paint dividerPaint;

    /**
     * Used whenever tabColorizer is null; its indicator color starts as opaque white.
     */
    private final SimpleTabColorizer defaultColorizer;

    // Interface to implement the color/customisation when drawing the Tabs
    private SlidingTabLayout.TabColorizer tabColorizer;

    // Position of the selected tab
    private int selectedPosition;
    // Offset of the selection towards the next tab
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this the bar would never be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(0xFFFFFFFF);
        // Divider color is the theme foreground at alpha 0x20, which is 32 of 255.
        defaultColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));

        // 10dp in pixels; at density 2 this is 20.
        dividerWidth = (int) (10 * density);
        dividerPaint = new Paint();

        indicatorThickness = (int) (2 * density);
        indicatorPaint = new Paint();
    }

    // Returns the color with the given alpha
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    // Blends 2 colours together
    private static int blendColors(int color1, int color2, float ratio) {
        // ratio is the weight of color1: ratio 0.25 with reds 200 and 100 gives 125. Color.rgb
        // makes the result opaque.
        final float inverseRation = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    void setIndicatorPosition(int position, float positionOffset) {
        // position is a child index and positionOffset is the fraction, from 0 to 1, moved toward
        // the next tab; invalidate redraws the bar.
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    void setTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    void setIndicatorColors(int... colors) {
        // Clearing the custom colorizer makes onDraw fall back to the default that was just
        // updated.
        tabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        tabColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int count = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = this.tabColorizer != null ? this.tabColorizer : defaultColorizer;

        // Draw the indicator under the selected tab
        if (count > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The bar only moves and blends when the offset is positive and a next tab exists, so
            // the last tab gets a plain bar.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The offset weights the next color, so at 0.5 the bar is halfway between the
                    // two colors.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                View nextTitles = getChildAt(selectedPosition + 1);
                // Linear blend of edges: selected 0..100, next 100..250 and offset 0.4 give left
                // 40 and right 160.
                left = (int) (selectionOffset * nextTitles.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitles.getRight() + (1.0f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }

    }


    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Cycles the colors when there are fewer colors than tabs: two colors and position 3
            // use index 1. An empty array throws ArithmeticException on the modulo.
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColors(int... colors) {
            // Keeps the varargs array itself, so a caller passing an array shares it.
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }

}
