/*
 * Turns fling gestures on a view into four direction callbacks. An instance, usually an anonymous
 * subclass overriding the empty onSwipe hooks, is set as a view's touch listener. Every touch
 * event goes to a GestureDetector, whose inner listener classifies each fling by its dominant axis
 * and calls the matching hook.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    /**
     * The four hooks do nothing by default; subclasses override only the directions they care
     * about.
     */
    public void onSwipeRight() {}

    public void onSwipeLeft() {}

    public void onSwipeUp() {}

    public void onSwipeDown() {}

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector keep receiving the rest of the gesture;
            // onFling is reached only after that.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis. For example, diffX 150, diffY -40 and
                // velocityX 500 clear both 100 thresholds on the X axis and call onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
                // Any exception is printed and the fling reported as not consumed.
                result = false;
            }
            return result;
        }
    }

}
