/*
 * Displays a course's detail screen: a swipeable three-page pager of course detail, comments and
 * student list, driven by a bottom navigation bar with lesson, lecturer and student items.
 * onCreate configures the toolbar, builds the pager and its adapter, and attaches page-change and
 * tab-select listeners that receive this activity. It then styles and fills the navigation bar and
 * finally observes the course LiveData with an observer that ignores values. Views come from
 * findCachedViewById, which memoizes findViewById per id, and every page fragment is built from
 * the launching intent's extras.
 */
package com.ai.voa.ui.course.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.ui.base.BaseActivity;
import app.course.detail.CourseDetailViewModel;
import app.comment.CommentFragment;
import app.coursedetail.CourseDetailFragment;
import app.coursedetail.FinishClickAction;
import app.coursedetail.PageChangeListener;
import app.coursedetail.TabSelectListener;
import app.coursedetail.chat.StudentListFragment;
import app.list.widget.BaseFragmentPagerAdapter;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.HashMap;

@SuppressLint({"SetTextI18n"})
public final class CourseDetailActivity extends BaseActivity {
    // Obtained through the base activity at the start of onCreate, before its course LiveData is
    // observed at the end.
    public CourseDetailViewModel viewModel;

    // Id-to-View cache, created on first lookup.
    public HashMap viewCache;

    // Created in onCreate and set on the pager, where it supplies the three pages.
    public DetailPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_course_detail);
        viewModel = obtainViewModel(CourseDetailViewModel.class);

        //setup toolbar
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow_blue);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonVisible(true);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new FinishClickAction(CourseDetailActivity.this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.md_white_1000);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setDividerVisible(true);

        ((AHBottomNavigationViewPager) findCachedViewById(ViewIds.view_pager)).setPagingEnabled(true);
        ViewPager viewPager = (AHBottomNavigationViewPager) findCachedViewById(ViewIds.view_pager);
        // A limit of 3 covers the two other pages from any position, so all three fragments are
        // retained once created.
        viewPager.setOffscreenPageLimit(3);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        pagerAdapter = new DetailPagerAdapter(fragmentManager);
        viewPager = (AHBottomNavigationViewPager) findCachedViewById(ViewIds.view_pager);
        CourseDetailActivity.DetailPagerAdapter adapter = this.pagerAdapter;

        viewPager.setAdapter(adapter);

        ((AHBottomNavigationViewPager) findCachedViewById(ViewIds.view_pager)).addOnPageChangeListener(new PageChangeListener(this));

        AHBottomNavigation navigation = (AHBottomNavigation) findCachedViewById(ViewIds.view_bottom_navigation);
        // Set to position 0, which the lesson item added below occupies, the same index as the
        // pager's first page.
        navigation.setCurrentItem(0);
        navigation = ((AHBottomNavigation) findCachedViewById(ViewIds.view_bottom_navigation));
        // White bar background; the active item uses colorPrimaryDark and inactive items use grey
        // 500.
        navigation.setDefaultBackgroundColor(ResourcesCompat.getColor(this.getResources(), R.color.colorPureWhite, null));
        navigation = ((AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation));
        navigation.setAccentColor(ResourcesCompat.getColor(this.getResources(), R.color.colorPrimaryDark, null));
        navigation = (AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation);
        navigation.setInactiveColor(ResourcesCompat.getColor(this.getResources(), R.color.md_grey_500, null));
        String lessonTitle = this.getResources().getString(R.string.tab_lesson);
        AHBottomNavigation navigationView = (AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation);
        // Each item's icon is resolved with the navigation view's context, and each item's own
        // color is grey 500.
        Drawable icLesson = AppCompatResources.getDrawable(navigationView.getContext(), R.drawable.ic_course_list);
        int lessonColor = ResourcesCompat.getColor(this.getResources(), R.color.md_grey_500, null);
        // Items are created here but added only after all three exist.
        final AHBottomNavigationItem lessonItem = new AHBottomNavigationItem(lessonTitle, icLesson, lessonColor);

        // lecturer
        String tabTitle = this.getResources().getString(R.string.tab_lecturer);
        navigationView = (AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation);
        Drawable icLecturer = AppCompatResources.getDrawable(navigationView.getContext(), R.drawable.ic_course_lecturer);
        int tabColor = ResourcesCompat.getColor(this.getResources(), R.color.md_grey_500, null);
        final AHBottomNavigationItem lecturerItem = new AHBottomNavigationItem(tabTitle, icLecturer, tabColor);

        // tabTitle and tabColor are reused for the student item; the lecturer item already holds
        // its own values.
        tabTitle = this.getResources().getString(R.string.tab_student);
        navigationView = (AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation);
        Drawable icStudent = AppCompatResources.getDrawable(navigationView.getContext(), R.drawable.ic_course_student);
        tabColor = ResourcesCompat.getColor(this.getResources(), R.color.md_grey_500, null);
        final AHBottomNavigationItem studentItem = new AHBottomNavigationItem(tabTitle, icStudent, tabColor);


        ((AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation)).addItem(lessonItem);
        ((AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation)).addItem(lecturerItem);
        ((AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation)).addItem(studentItem);
        navigation = (AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation);
        // Item titles appear only on the selected item.
        navigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        ((AHBottomNavigation) this.findCachedViewById(ViewIds.view_bottom_navigation)).setOnTabSelectedListener(new TabSelectListener(this));
        // LoadObserver does nothing with the values, but registering it gives the course LiveData
        // an active observer while the activity is started.
        viewModel.getCourseLiveData().observe(this, LoadObserver.INSTANCE);
    }

    // Same memoizing lookup as in CourseActivity: found views are stored per id, and a null result
    // is stored too, so a missing id is searched again on each call.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = (new HashMap());
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Builds a fresh fragment for each requested position from the launching intent's extras, or
    // from an empty Bundle when there are none. The bottom navigation adds its items in the order
    // lesson, lecturer, student, so they take indices 0, 1 and 2, matching the positions here.
    public final class DetailPagerAdapter extends BaseFragmentPagerAdapter {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // 0 is course detail, 1 is comments and 2 is the student list.
            switch (position) {
                case 0:
                    CourseDetailFragment.CourseDetailFragmentFactory detailFactory = CourseDetailFragment.companion;
                    Intent detailIntent = CourseDetailActivity.this.getIntent();
                    Bundle detailExtras = detailIntent.getExtras();
                    if (detailExtras == null) {
                        detailExtras = new Bundle();
                    }

                    fragment = detailFactory.newInstance(detailExtras);
                    break;
                case 1:
                    CommentFragment.CommentFragmentFactory commentFactory = CommentFragment.companion;
                    Intent commentIntent = CourseDetailActivity.this.getIntent();
                    Bundle commentExtras = commentIntent.getExtras();
                    if (commentExtras == null) {
                        commentExtras = new Bundle();
                    }

                    fragment = commentFactory.newInstance(commentExtras);
                    break;
                case 2:
                    StudentListFragment.Companion studentCompanion = StudentListFragment.Companion;
                    Intent studentIntent = CourseDetailActivity.this.getIntent();
                    Bundle studentExtras = studentIntent.getExtras();
                    if (studentExtras == null) {
                        studentExtras = new Bundle();
                    }

                    fragment = studentCompanion.newInstance(studentExtras);
                    break;
                default:
                    // Positions outside 0 to 2 get a blank Fragment.
                    fragment = new Fragment();
            }

            return fragment;
        }

        public DetailPagerAdapter(FragmentManager fm) {
            // The 3 matches the positions getItem serves.
            super(fm, 3);
        }
    }
}
