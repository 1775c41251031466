/*
 * Keeps the course detail bottom navigation in step with the ViewPager, so selecting a page
 * selects the tab at the same index.
 */
package app.coursedetail;

import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import com.ai.voa.ui.course.detail.CourseDetailActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final CourseDetailActivity activity;

    public PageChangeListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Relies on tabs and pages sharing one index order, so page 2 selects tab 2.
     */
    @Override
    public void onPageSelected(int position) {
        ((AHBottomNavigation) activity.findCachedViewById(ViewIds.view_bottom_navigation)).setCurrentItem(position);
    }

}
