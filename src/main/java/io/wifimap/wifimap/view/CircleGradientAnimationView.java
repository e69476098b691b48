/*
 * Draws a filled pie wedge whose sweep is circleEndAngle, shaded by one of four gradient styles,
 * and can animate that sweep. The constructor reads XML attributes through loadAttributes.
 * onMeasure sizes the view and builds square bounds from the smaller half-dimension, and onDraw
 * builds a shader from those bounds and draws the wedge. AnimationRotateCircle changes the sweep
 * each frame through setCircleEndAngle followed by requestLayout, and onAttachedToWindow starts
 * one when the animating attribute is set. The start angle is always derived from the sweep, so
 * the wedge ends just past the canvas's zero-degree position.
 */
package io.wifimap.wifimap.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import io.wifimap.wifimap.R;

public class CircleGradientAnimationView extends View {

    private Paint fillPaint = null;
    private int secondaryColor;
    private int primaryColor;
    /**
     * Start of the drawn arc in degrees; the value read from XML is replaced, because
     * loadAttributes and setCircleEndAngle recompute it from circleEndAngle.
     */
    private float arcStartAngle;
    /**
     * Sweep of the wedge in degrees, passed to drawArc as its sweepAngle; 360 gives a full disc.
     */
    private float circleEndAngle;
    /**
     * Null until the first onMeasure, and onDraw draws nothing while it is null.
     */
    private RectF bounds;
    private int radius;
    private int initialDelay;
    private boolean animating;
    private int animationDuration;
    private int animationRotation;

    /**
     * Selects the shader in onDraw: 1 sweep, 2 clamped radial, 3 mirrored radial, 4 sweep with
     * transparent leading stops.
     */
    private int gradientStyle;

    public CircleGradientAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes must load before the paint is built, since the paint takes primaryColor.
        loadAttributes(attrs);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(primaryColor);
    }

    private int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        int height;
        // AT_MOST reports twice the current radius, which onMeasure has just set to half the
        // width, so a width of 201 yields a height of 200.
        if (mode == View.MeasureSpec.AT_MOST) {
            height = radius * 2;
        } else if (mode == View.MeasureSpec.EXACTLY) {
            height = size;
        } else {
            height = 0;
        }
        return height;
    }

    private int measureWidth(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        int width;
        if (mode == View.MeasureSpec.AT_MOST) {
            width = size;
        } else if (mode == View.MeasureSpec.EXACTLY) {
            width = size;
        } else {
            width = 0;
        }
        return width;
    }

    public void loadAttributes(AttributeSet attr) {
        // Values are read by index in the order of the circle_gradient_view styleable, each getter
        // falling back to its default when the attribute is absent.
        TypedArray attrArray = getContext().obtainStyledAttributes(attr, R.styleable.circle_gradient_view);

        primaryColor = attrArray.getColor(0, (int) 0xFFFFFF);
        secondaryColor = attrArray.getColor(1, primaryColor);
        arcStartAngle = attrArray.getFloat(2, 0.0f);
        circleEndAngle = attrArray.getFloat(3, 360f);
        initialDelay = attrArray.getInteger(4, 0);
        animating = attrArray.getBoolean(5, false);
        animationDuration = attrArray.getInteger(6, 1000);
        animationRotation = attrArray.getInteger(7, 360);
        gradientStyle = attrArray.getInteger(8, 1);

        // Makes the arc end at 360.5 degrees; for example, a sweep of 90 starts at 270.5.
        arcStartAngle = 360.5f - circleEndAngle;

        attrArray.recycle();
    }

    public float getCircleEndAngle() {
        return circleEndAngle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (animating) {
            // Animates the sweep from its current value to animationRotation over
            // animationDuration milliseconds.
            AnimationRotateCircle animRotate = new AnimationRotateCircle(this, animationRotation);
            animRotate.setDuration(animationDuration);

            startAnimation(animRotate);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The one-pixel shift pairs with the two pixels taken off bounds in onMeasure, keeping the
        // anti-aliased edge inside the view.
        canvas.translate(1, 1);

        if (bounds != null) {

            // The shader is rebuilt on each draw because bounds can change on each measure; any
            // other style value leaves the paint's shader as it was, so a paint without one fills
            // with primaryColor.
            if (gradientStyle == 1) {
                SweepGradient sweepGradient = new SweepGradient(bounds.height() / 2, bounds.width() / 2, secondaryColor, primaryColor);
                fillPaint.setShader(sweepGradient);
            }

            if (gradientStyle == 2) {
                RadialGradient sweepGradient = new RadialGradient(bounds.height() / 2, bounds.width() / 2, bounds.height(), secondaryColor, primaryColor, Shader.TileMode.CLAMP);
                fillPaint.setShader(sweepGradient);
            }

            if (gradientStyle == 3) {
                RadialGradient sweepGradient = new RadialGradient(bounds.height() / 2, bounds.width() / 2, bounds.height(), secondaryColor, primaryColor, Shader.TileMode.MIRROR);
                fillPaint.setShader(sweepGradient);
            }

            if (gradientStyle == 4) {
                // With null positions the four colors sit evenly at 0, 120, 240 and 360 degrees,
                // so the first third is transparent, fading in to secondaryColor at 240 and
                // primaryColor at 360.
                SweepGradient sweepGradient = new SweepGradient(bounds.height() / 2, bounds.width() / 2, new int[]{0, 0, secondaryColor, primaryColor}, null);
                fillPaint.setShader(sweepGradient);
            }

            // useCenter true joins the arc to the center, giving a filled wedge.
            canvas.drawArc(bounds, arcStartAngle, circleEndAngle, true, fillPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);

        // Radius starts at half the width and is then capped by half the height, keeping the
        // circle inside both sides.
        radius = measuredWidth / 2;

        // heightMeasureSpec is int that tells us something about the height attribute
        // similar to widthMeasureSpec
        int measuredHeight = measureHeight(heightMeasureSpec);
        // Example: width 300 and height 200, both EXACTLY, give radius 100 and bounds of 198 by
        // 198.
        if (measuredHeight / 2 < radius) {
            radius = measuredHeight / 2;
        }

        // so that it isn't clipped
        bounds = new RectF(0, 0, (radius * 2) - 2, (radius * 2) - 2);

        // report the measured width and height of this view
        setMeasuredDimension(measuredWidth, measureHeight(heightMeasureSpec));
    }

    public void setCircleEndAngle(float angle) {
        circleEndAngle = angle;

        // Here the arc ends at 360.1 degrees; a sweep of 225 starts at 135.1.
        arcStartAngle = 360.1f - circleEndAngle;
    }

    public static class AnimationRotateCircle extends Animation {

        /**
         * startAngle is the view's sweep when the animation is built, not an arc start; endAngle
         * is the target sweep.
         */
        private float startAngle, endAngle;
        private CircleGradientAnimationView circleView;
        private View rotatedView;
        private AnimationCircleListener circleListener;

        public AnimationRotateCircle(CircleGradientAnimationView view, float end) {
            initialize(view, end, null, null, null);
        }

        public AnimationRotateCircle(CircleGradientAnimationView view, float end, AnimationListener listener) {
            initialize(view, end, listener, null, null);
        }

        public AnimationRotateCircle(CircleGradientAnimationView view, float end, AnimationCircleListener listener) {
            initialize(view, end, null, null, listener);
        }

        private void initialize(CircleGradientAnimationView view, float end, AnimationListener listener, View rotationView, AnimationCircleListener circleListener) {
            endAngle = end;
            circleView = view;
            // Read at construction, so the animation starts from whatever sweep the view has at
            // that moment.
            startAngle = view.getCircleEndAngle();

            if(rotationView != null) {
                rotatedView = rotationView;
            }

            if(listener != null) {
                setAnimationListener(listener);
            }

            if(circleListener != null) {
                this.circleListener = circleListener;
            }
        }

        @Override
        protected void applyTransformation (float interpolatedTime, Transformation t) {

            if(rotatedView != null) {
                // Rotates the extra view to the negated current sweep plus 60 degrees.
                rotatedView.setRotation(-(startAngle + ((endAngle - startAngle) * interpolatedTime) - 60));
            }
            // Linear in interpolatedTime: start 90 and end 360 at 0.5 give a sweep of 225.
            circleView.setCircleEndAngle(startAngle + ((endAngle - startAngle) * interpolatedTime));
            // Requests a new layout pass so onMeasure recomputes bounds along with the changed
            // sweep.
            circleView.requestLayout();

            if(circleListener != null) {
                // Passes the same rotation given to rotatedView plus the current sweep; a sweep of
                // 225 reports -165 and 225.
                circleListener.onAngleUpdate(-(startAngle + ((endAngle - startAngle) * interpolatedTime) - 60),
                        startAngle + ((endAngle - startAngle) * interpolatedTime));
            }
        }
    }

    public static interface AnimationCircleListener {
        /**
         * rotationAngle is the negated sweep offset by 60 degrees; circleAngle is the sweep
         * itself.
         */
        void onAngleUpdate(float rotationAngle, float circleAngle);
    }
}
