/*
 * A ListView that drops every move event in dispatchTouchEvent, so drags never reach the list or
 * its rows and touch scrolling is blocked. Down and up events still pass through, so taps keep
 * working.
 */
package io.wifimap.wifimap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NotScrollListView extends ListView{

    public NotScrollListView(Context context) {
        super(context);
    }
    public NotScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NotScrollListView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) return true;

        return super.dispatchTouchEvent(ev);
    }

}
