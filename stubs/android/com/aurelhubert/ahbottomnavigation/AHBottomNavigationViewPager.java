// Stand-in for AHBottomNavigation's AHBottomNavigationViewPager (com.aurelhubert:ahbottomnavigation):
// a ViewPager whose swiping can be turned off, as the app's own ViewPagerNonSwipe does.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.ai.voa.widget.ViewPagerNonSwipe;

/**
 * Built on the app's ViewPagerNonSwipe rather than ViewPager directly; swiping starts locked.
 */
public class AHBottomNavigationViewPager extends ViewPagerNonSwipe {
    public AHBottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSwipeLocked(true);
    }

    public void setPagingEnabled(boolean enabled) {
        setSwipeLocked(!enabled);
    }
}
