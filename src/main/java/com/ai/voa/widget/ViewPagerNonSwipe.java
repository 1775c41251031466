/*
 * Extends the support ViewPager so touch paging can be switched off: while swipeLocked is true
 * both touch hooks return false, so the pager neither takes gestures from its pages nor scrolls,
 * and page changes made from code are unaffected.
 */
package com.ai.voa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerNonSwipe extends ViewPager {
    public Boolean swipeLocked = false;

    public ViewPagerNonSwipe(Context context) {
        super(context);
    }

    public ViewPagerNonSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(Boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        if(!this.swipeLocked) {
            return super.onInterceptTouchEvent(e);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(!this.swipeLocked) {
            return super.onTouchEvent(e);
        }

        return false;
    }
}
