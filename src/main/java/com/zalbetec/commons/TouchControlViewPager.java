/*
 * A ViewPager whose swiping can be switched off. While it is disabled, the pager neither
 * intercepts nor consumes touches, so swipes never change pages and the events stay with its
 * children.
 */
package com.zalbetec.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TouchControlViewPager extends ViewPager {

    /**
     * Paging starts enabled; setPagingEnabled toggles it at any time.
     */
    private boolean pagingEnabled = true;

    public TouchControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
