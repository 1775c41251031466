/*
 * Works the other way from PageChangeListener: a tab selection moves the course detail ViewPager
 * to the page at the same index.
 */
package app.coursedetail;

import app.ViewIds;
import com.ai.voa.ui.course.detail.CourseDetailActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

public final class TabSelectListener implements AHBottomNavigation.OnTabSelectedListener {

    public final CourseDetailActivity activity;

    public TabSelectListener(CourseDetailActivity activity) {
        this.activity = activity;
    }


    /**
     * wasSelected is not consulted, so reselecting a tab sets the same page again; the result is
     * true for every position.
     */
    public boolean onTabSelected(int position, final boolean wasSelected) {

        ((AHBottomNavigationViewPager) activity.findCachedViewById(ViewIds.view_pager)).setCurrentItem(position);
        return true;
    }

}
