/*
 * Hosts two course tabs in a ViewPager with a TabLayout. TabPagerAdapter builds a
 * CourseListFragment for position 0 and a CourseHomeFragment for position 1. onViewCreated creates
 * the adapter on the child fragment manager and links tab selection and page swipes.
 * findCachedView caches views by id until onDestroyView clears the cache.
 */
package app.course.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.course.list2.CourseListFragment;
import app.list.widget.BaseFragmentPagerAdapter;
import app.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import com.ai.voa.R;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class CourseTabFragment extends BaseFragment {
    public TabPagerAdapter pagerAdapter;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            return layoutInflater.inflate((int) R.layout.fragment_course_tablayout, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    /**
     * On a miss the view is looked up under getView() and cached. It returns null before a view
     * exists, and an id that finds no view is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Inner, non-static class, so each adapter holds a reference to its CourseTabFragment.
     */
    public final class TabPagerAdapter extends BaseFragmentPagerAdapter {
        @Override
        public Fragment getItem(int i) {
            // Each call builds a new fragment instance for its position.
            if (i == 0) {
                return new CourseListFragment();
            }
            if (i != 1) {
                // Any position other than 0 or 1 gets an empty Fragment.
                return new Fragment();
            }
            return new CourseHomeFragment();

        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, 2);
            // The superclass constructor has already received fm before this null check runs.
            if (fm == null) {
                Intrinsics.checkNotNullParameter(null, "fm");
                throw null;
            }
        }
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            ViewPager viewPager = (ViewPager) findCachedView(ViewIds.viewPager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");

            // A limit of 2 keeps both tab pages alive while the user switches between them.
            viewPager.setOffscreenPageLimit(2);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            // Built on the child fragment manager so the tab fragments are nested under this
            // fragment's lifecycle.
            this.pagerAdapter = new TabPagerAdapter(childFragmentManager);
            ViewPager viewPager2 = (ViewPager) findCachedView(ViewIds.viewPager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager2, "viewPager");
            TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
            if (tabPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            // After the adapter is set, the two listeners keep the TabLayout and the ViewPager in
            // step both ways: selecting a tab changes the page, and swiping changes the selected
            // tab.
            viewPager2.setAdapter(tabPagerAdapter);

            ((TabLayout) findCachedView(ViewIds.tabLayout)).addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener((ViewPager) findCachedView(ViewIds.viewPager)));
            ((ViewPager) findCachedView(ViewIds.viewPager)).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout) findCachedView(ViewIds.tabLayout)));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override 
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override 
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
