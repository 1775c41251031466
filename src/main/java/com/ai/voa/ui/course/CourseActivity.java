/*
 * Displays one course: a header filled from the view model's course data, and a three-page
 * swipeable pager holding the course list, comments and product detail, kept in step with a
 * TabLayout. onCreate sets up the toolbar, pager, tabs and register layout, then observes the
 * course LiveData. Each emission with a course updates the name, price, images, subscriber layout
 * and buy buttons. Views are looked up through findCachedViewById, which memoizes findViewById
 * results per id, and every page fragment is built from the launching intent's extras.
 */
package com.ai.voa.ui.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.ui.base.BaseActivity;
import app.api.model.Course;
import app.api.model.CourseDetail;
import app.course.detail.CourseDetailViewModel;
import app.course.detail.DetailClickListener;
import app.course.detail.FinishActivityAction;
import app.course.detail.PaymentClickListener;
import app.course.detail.ProductDetailFragment;
import app.comment.CommentFragment;
import app.ui.courselist.CourseListFragment;
import app.list.widget.BaseFragmentPagerAdapter;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;
import com.ai.voa.widget.VectorSupportTextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import i.v.w;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

@SuppressLint({"SetTextI18n"})
public final class CourseActivity extends BaseActivity {
    // Maps a view id to the View found for it; the map is created lazily on first lookup and
    // filled through findCachedViewById.
    public HashMap viewCache;

    // Read in onCreate: false, the default, shows the register layout, and true removes it with
    // GONE.
    public boolean hideRegister;
    // Stays -1 until an emission carrying a non-null course stores that course's id.
    public int courseId = -1;

    public CourseActivity.CoursePagerAdapter pagerAdapter;

    // Obtained in onCreate through the base activity; its course LiveData drives the header.
    public CourseDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_course);
        viewModel = this.obtainViewModel(CourseDetailViewModel.class);

        //setup toolbar
        ((AppToolbar) this.findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) this.findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow_blue);
        ((AppToolbar) this.findCachedViewById(ViewIds.toolbar)).setLeftButtonVisible(true);
        ((AppToolbar) this.findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new FinishActivityAction(this));
        ((AppToolbar) this.findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.md_white_1000);
        ((AppToolbar) this.findCachedViewById(ViewIds.toolbar)).setDividerVisible(true);

        ((AHBottomNavigationViewPager) this.findCachedViewById(ViewIds.view_pager)).setPagingEnabled(true);
        ViewPager viewPager = (AHBottomNavigationViewPager) this.findCachedViewById(ViewIds.view_pager);
        // With three pages, a limit of 3 covers every other page from any position (at most 2
        // away), so all three fragments are retained once created.
        viewPager.setOffscreenPageLimit(3);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        this.pagerAdapter = new CourseActivity.CoursePagerAdapter(fragmentManager);
        viewPager = (AHBottomNavigationViewPager) this.findCachedViewById(ViewIds.view_pager);
        CourseActivity.CoursePagerAdapter adapter = this.pagerAdapter;

        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) this.findCachedViewById(ViewIds.tabLayout);
        AHBottomNavigationViewPager navigationPager = (AHBottomNavigationViewPager) this.findCachedViewById(ViewIds.view_pager);
        // Selecting a tab moves the pager to that page.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(navigationPager));
        navigationPager = (AHBottomNavigationViewPager) this.findCachedViewById(ViewIds.view_pager);
        TabLayout tabs = (TabLayout) this.findCachedViewById(ViewIds.tabLayout);
        // This is the reverse link: swiping the pager selects the matching tab, and without both
        // listeners the tabs and pages would drift apart.
        navigationPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        if (!this.hideRegister) {
            ConstraintLayout registerLayout = (ConstraintLayout) this.findCachedViewById(ViewIds.constrainRegister);
            registerLayout.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout registerLayout = (ConstraintLayout) this.findCachedViewById(ViewIds.constrainRegister);
            registerLayout.setVisibility(View.GONE);
        }

        // Registered against this activity's lifecycle, so LiveData delivers values only while the
        // activity is started and drops the observer when it is destroyed; the anonymous
        // ClickHandler receives this activity as its activity field.
        viewModel.getCourseLiveData().observe(this, new ClickHandler(this) {
            @Override
            public void onChanged(Object it) {

                CourseDetail detail = (CourseDetail) it;
                if (detail != null) {
                    Course course;
                    // A null detail or null course skips the whole header update, and only the
                    // lecturer name below is still set.
                    if ((course = detail.course) != null) {
                        // Replaced on every emission that carries a course.
                        courseId = course.id;

                        VectorSupportTextView textView = (VectorSupportTextView) CourseActivity.this.findCachedViewById(ViewIds.tvCourseName);
                        textView.setText(course.name);

                        textView = (VectorSupportTextView) CourseActivity.this.findCachedViewById(ViewIds.tvPrice);
                        textView.setText(w.a(course.price));

                        // Boolean.TRUE.equals treats a null subscribed flag as false, so the
                        // subscriber layout is hidden unless the flag is exactly true.
                        if (Boolean.TRUE.equals(course.subscribed)) {
                            ConstraintLayout subscriberLayout = (ConstraintLayout) CourseActivity.this.findCachedViewById(ViewIds.constraintSubscriber);
                            subscriberLayout.setVisibility(View.VISIBLE);
                        } else {
                            ConstraintLayout subscriberLayout = (ConstraintLayout) CourseActivity.this.findCachedViewById(ViewIds.constraintSubscriber);
                            subscriberLayout.setVisibility(View.GONE);
                        }

                        // The lecturer avatar loads the placeholder drawable itself,
                        // circle-cropped, so it shows the placeholder whatever the course
                        // contains.
                        Glide.with(CourseActivity.this).load(Integer.valueOf(R.drawable.avatar_placeholder)).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder)).into((ImageView) CourseActivity.this.findCachedViewById(ViewIds.ivLectured));
                        // The placeholder shows while the thumbnail loads and replaces it if
                        // loading fails.
                        Glide.with(CourseActivity.this).load(course.thumbnail).apply(RequestOptions.placeholderOf(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into((ImageView) CourseActivity.this.findCachedViewById(ViewIds.ivThumb));
                        ((VectorSupportTextView) CourseActivity.this.findCachedViewById(ViewIds.tvBuy)).setOnClickListener(new PaymentClickListener(this, detail));
                        // tvBuy gets its listener above but is then set to GONE, so it receives no
                        // clicks while hidden. The next listener goes on tvBuySubscriber with the
                        // same detail, and both listeners receive the ClickHandler rather than the
                        // activity.
                        VectorSupportTextView buyView = (VectorSupportTextView) CourseActivity.this.findCachedViewById(ViewIds.tvBuy);
                        buyView.setVisibility(View.GONE);
                        ((VectorSupportTextView) CourseActivity.this.findCachedViewById(ViewIds.tvBuySubscriber)).setOnClickListener(new DetailClickListener(this, detail));
                    }
                }

                // Runs on every emission, including one with a null detail or course, and always
                // sets the fixed text Admin.
                VectorSupportTextView lecturerName = (VectorSupportTextView) CourseActivity.this.findCachedViewById(ViewIds.tvLecturedName);
                lecturerName.setText("Admin");
            }
        });

    }

    // Returns the view with the given id, calling findViewById at most once per id while the view
    // is found. A missing id stores null, so the lookup repeats on each call and returns null.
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

    // Supplies the pager's pages by position; each getItem call builds a fresh fragment from the
    // launching intent's extras.
    public final class CoursePagerAdapter extends BaseFragmentPagerAdapter {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 is the course list, 1 is comments and 2 is product detail; missing extras
            // become an empty Bundle, so each factory gets non-null arguments.
            switch (position) {
                case 0:
                    CourseListFragment.Companion listCompanion = CourseListFragment.Companion;
                    Intent listIntent = CourseActivity.this.getIntent();
                    Bundle listExtras = listIntent.getExtras();
                    if (listExtras == null) {
                        listExtras = new Bundle();
                    }

                    fragment = listCompanion.newInstance(listExtras);
                    break;
                case 1:
                    CommentFragment.CommentFragmentFactory commentFactory = CommentFragment.companion;
                    Intent commentIntent = CourseActivity.this.getIntent();
                    Bundle commentExtras = commentIntent.getExtras();
                    if (commentExtras == null) {
                        commentExtras = new Bundle();
                    }

                    fragment = commentFactory.newInstance(commentExtras);
                    break;
                case 2:
                    ProductDetailFragment.Factory productFactory = ProductDetailFragment.factory;
                    Intent productIntent = CourseActivity.this.getIntent();
                    Bundle productExtras = productIntent.getExtras();
                    if (productExtras == null) {
                        productExtras = new Bundle();
                    }

                    fragment = productFactory.newInstance(productExtras);
                    break;
                // Positions outside 0 to 2 get a blank Fragment.
                default:
                    fragment = new Fragment();
            }

            return fragment;
        }

        public CoursePagerAdapter(FragmentManager fm) {
            // The 3 passed up matches the three positions getItem serves.
            super(fm, 3);
        }
    }

    /** The header's observer; the buy buttons' listeners reach the activity through it. */
    public abstract static class ClickHandler implements Observer {
        public final CourseActivity activity;

        /**
         * onCreate passes the activity itself, so this field holds the host whose views the
         * observer updates.
         */
        public ClickHandler(CourseActivity activity) {
            this.activity = activity;
        }
    }
}
