/*
 * A SwipeRefreshLayout that stops intercepting a drag while the finger is more than the system
 * touch slop sideways from where it went down, so horizontally scrolling children keep that
 * gesture. Otherwise it defers to the normal pull-to-refresh interception.
 */
package com.zalbetec.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HorizontalScrollAwareSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * X of the latest ACTION_DOWN in this view's coordinates; every move event is compared against
     * it.
     */
    private float downX;

    private int touchSlop;

    public HorizontalScrollAwareSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is scaled to the screen density, so the sideways threshold is the same
        // physical distance on every device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent copy = MotionEvent.obtain(event);
                downX = copy.getX();
                copy.recycle();
                break;
            case MotionEvent.ACTION_MOVE:
                // Let horizontal drags pass through to the child
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
