/*
 * Shows a paged, vertically scrolling list of courses with pull-to-refresh. onViewCreated wires up
 * the list, a ProductScrollListener and a ProductClickListener. onActivityCreated then obtains a
 * CourseListViewModel, observes its errors and course lists, and calls reload for page 1. Android
 * runs onViewCreated before onActivityCreated, and reload depends on that order because it needs
 * scrollListener. The inherited isRefresh flag decides whether a delivered list replaces the
 * adapter's items or is appended to them. findCachedView caches views by id until onDestroyView
 * clears the cache.
 */
package app.course.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.api.ApiError;
import app.api.model.CategoryItem;
import app.api.request.PageRequest;
import app.course.detail.CourseAdapter;
import app.course.list.CategoryAdapter;
import app.list.widget.BaseRecyclerAdapter;
import app.list.widget.EndlessScrollListener;
import app.ui.base.BaseFragment;

import com.ai.voa.R;
import com.ai.voa.widget.GridRecyclerView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CourseHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cleared on every reload. Nothing in this class adds items to it.
     */
    public CategoryAdapter categoryAdapter = new CategoryAdapter();
    public CourseAdapter productAdapter = new CourseAdapter(0.0F, 0.0F, 3);
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * Kind 1: cancels its own pending posts and hides the loading indicator, the same work
     * stopRefreshTimer does.
     */
    public final Runnable stopRefreshRunnable = new BannerRunnable(1, this);
    /**
     * Kind 0: moves the banner pager to the next item; onPause removes it from the pager's
     * handler.
     */
    public Runnable bannerRunnable = new BannerRunnable(0, this);
    public FragmentPagerAdapter bannerAdapter;
    public CourseListViewModel viewModel;
    public EndlessScrollListener scrollListener;
    /**
     * Raw map from view id to the View found for it; created on first lookup.
     */
    public HashMap viewCache;

    public List<CategoryItem> categories = new ArrayList<>();

    public CourseHomeFragment() {
        new CategoryAdapter();
    }

    /**
     * Static helper that ProductScrollListener calls for the next page. It clears isRefresh so the
     * delivered list is appended. The listener's page p becomes currentPage p + 1 with 20 results
     * per page; for example, page 1 requests page 2.
     */
    public static final void requestPage(CourseHomeFragment fragment, int page) {
        fragment.isRefresh = false;
        PageRequest pageRequest = new PageRequest();
        pageRequest.maxResultCount = 20;
        pageRequest.currentPage = 1 + page;
        CourseListViewModel courseListViewModel = fragment.viewModel;
        if (courseListViewModel != null) {
            courseListViewModel.loadCourses(pageRequest);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Accessors used by the anonymous observers in onActivityCreated.
     */
    public static final boolean isRefreshing(CourseHomeFragment fragment) {
        return fragment.isRefresh;
    }

    public static final CourseAdapter getProductAdapter(CourseHomeFragment fragment) {
        return fragment.productAdapter;
    }

    /**
     * Cancels any pending stopRefreshRunnable and hides loading; called when the view model
     * reports an error.
     */
    public static final void stopRefreshTimer(CourseHomeFragment fragment) {
        fragment.handler.removeCallbacks(fragment.stopRefreshRunnable);
        fragment.hideLoading();
    }

    /**
     * Does nothing when getContext() is null. Otherwise scrollListener must already be set by
     * onViewCreated, or this throws NullPointerException.
     */
    public final void reload() {
        if (getContext() != null) {
            // Setting isRefresh makes the next delivered list replace the adapter's items instead
            // of being appended.
            this.isRefresh = true;
            this.categories.clear();
            this.categoryAdapter.clearItems();
            EndlessScrollListener endlessScrollListener = this.scrollListener;
            if (endlessScrollListener != null) {
                // reset paging so the next load starts from the first page
                endlessScrollListener.currentPage = endlessScrollListener.startingPage;
                endlessScrollListener.previousTotalItemCount = 0;
                endlessScrollListener.loading = true;
                PageRequest pageRequest = new PageRequest();
                pageRequest.maxResultCount = 20;
                // Always page 1, which matches what requestPage produces for page 0.
                pageRequest.currentPage = 1;
                CourseListViewModel courseListViewModel = this.viewModel;
                if (courseListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                courseListViewModel.loadCourses(pageRequest);
                // The loading indicator stays up until a course list or an error arrives; both
                // observers hide it.
                showLoading();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
            throw null;
        }
    }

    /**
     * On a cache miss the view is looked up under getView() and stored. Before a view exists this
     * returns null and stores nothing. An id that finds no view is stored as null, so it is looked
     * up again on the next call.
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

    @Override 
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewModel = (CourseListViewModel) obtainViewModel(CourseListViewModel.class, true);
        CourseListViewModel courseListViewModel = this.viewModel;
        if (courseListViewModel != null) {
            // On any API error: stops the refresh timer, hides loading, and ends the swipe spinner
            // if it is still showing. The ApiError itself is not used.
            courseListViewModel.getErrorData().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    ApiError apiError = (ApiError) obj;
                    stopRefreshTimer(CourseHomeFragment.this);
                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) findCachedView(ViewIds.swipe);
                    Intrinsics.checkExpressionValueIsNotNull(swipe, "swipe");
                    if (swipe.isRefreshing()) {
                        SwipeRefreshLayout swipe2 = (SwipeRefreshLayout) findCachedView(ViewIds.swipe);
                        Intrinsics.checkExpressionValueIsNotNull(swipe2, "swipe");
                        swipe2.setRefreshing(false);
                    }
                }
            });
            CourseListViewModel courseListViewModel2 = this.viewModel;
            if (courseListViewModel2 != null) {
                // Hides loading, then replaces the list while isRefresh is set and appends
                // otherwise. isRefresh stays set until the next requestPage call.
                courseListViewModel2.getCoursesLiveData().observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object obj) {
                        List list = (List) obj;
                        CourseHomeFragment.this.hideLoading();
                        if (isRefreshing(CourseHomeFragment.this)) {
                            BaseRecyclerAdapter adapter = getProductAdapter(CourseHomeFragment.this);
                            Intrinsics.checkExpressionValueIsNotNull(list, "d");
                            adapter.replaceItems(list);
                            return;
                        }
                        BaseRecyclerAdapter adapter2 = getProductAdapter(CourseHomeFragment.this);
                        Intrinsics.checkExpressionValueIsNotNull(list, "d");
                        adapter2.addItems(list);
                    }
                });
                // Called only after both observers are registered, so the first page's result is
                // handled by them.
                reload();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            return layoutInflater.inflate((int) R.layout.fragment_course_home, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            ViewPager view_banner_pager = (ViewPager) findCachedView(ViewIds.view_banner_pager);
            Intrinsics.checkExpressionValueIsNotNull(view_banner_pager, "view_banner_pager");
            // 8 is View.GONE, so the banner takes no space in this layout.
            view_banner_pager.setVisibility(8);
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            GridRecyclerView view_list_product = (GridRecyclerView) findCachedView(ViewIds.view_list_product);
            Intrinsics.checkExpressionValueIsNotNull(view_list_product, "view_list_product");
            view_list_product.setAdapter(this.productAdapter);
            // 1 is the vertical orientation; false means items are not laid out in reverse.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
            GridRecyclerView view_list_product2 = (GridRecyclerView) findCachedView(ViewIds.view_list_product);
            Intrinsics.checkExpressionValueIsNotNull(view_list_product2, "view_list_product");
            view_list_product2.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setItemPrefetchEnabled(true);
            ((GridRecyclerView) findCachedView(ViewIds.view_list_product)).setHasFixedSize(true);
            GridRecyclerView view_list_product3 = (GridRecyclerView) findCachedView(ViewIds.view_list_product);
            Intrinsics.checkExpressionValueIsNotNull(view_list_product3, "view_list_product");
            view_list_product3.setNestedScrollingEnabled(true);
            // The same layout manager is passed twice; ProductScrollListener gives only the third
            // argument to its superclass.
            this.scrollListener = new ProductScrollListener(this, linearLayoutManager, linearLayoutManager);
            GridRecyclerView view_list_product4 = (GridRecyclerView) findCachedView(ViewIds.view_list_product);
            EndlessScrollListener endlessScrollListener = this.scrollListener;
            if (endlessScrollListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                throw null;
            }
            view_list_product4.addOnScrollListener(endlessScrollListener);
            // Tapping a course opens CourseActivity for it through ProductClickListener.
            this.productAdapter.listener = new ProductClickListener(this);
            ((SwipeRefreshLayout) findCachedView(ViewIds.swipe)).setOnRefreshListener(this);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override 
    public void onResume() {
        super.onResume();
        ViewPager view_banner_pager = (ViewPager) findCachedView(ViewIds.view_banner_pager);
    }

    @Override 
    public void onPause() {
        super.onPause();
        // getHandler returns null while the pager is not attached to a window, so removal is
        // skipped then.
        if (((ViewPager) findCachedView(ViewIds.view_banner_pager)) != null) {
            ViewPager view_banner_pager = (ViewPager) findCachedView(ViewIds.view_banner_pager);
            Intrinsics.checkExpressionValueIsNotNull(view_banner_pager, "view_banner_pager");
            Handler handler = view_banner_pager.getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.bannerRunnable);
            }
        }
    }

    @Override 
    public void clearViewCache() {
        // Cleared when the view is destroyed, so a recreated view never gets views from the old
        // hierarchy.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override 
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override 
    public void onRefresh() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) findCachedView(ViewIds.swipe);
        Intrinsics.checkExpressionValueIsNotNull(swipe, "swipe");
        swipe.setRefreshing(false);
        reload();
    }

    // kind 0 advances the banner pager, kind 1 ends the refresh timeout
    public static final class BannerRunnable implements Runnable {
        /**
         * 0 or 1. run throws for any other value.
         */
        public final int kind;
        /**
         * Typed as Object and cast to CourseHomeFragment on every run.
         */
        public final Object fragment;

        @Override
        public final void run() {
            int i = this.kind;
            boolean smoothScroll = true;
            if (i == 0) {
                if (((ViewPager) ((CourseHomeFragment) this.fragment).findCachedView(ViewIds.view_banner_pager)) != null) {
                    ViewPager view_banner_pager = (ViewPager) ((CourseHomeFragment) this.fragment).findCachedView(ViewIds.view_banner_pager);
                    Intrinsics.checkExpressionValueIsNotNull(view_banner_pager, "view_banner_pager");
                    int currentItem = view_banner_pager.getCurrentItem() + 1;
                    FragmentPagerAdapter adapter = ((CourseHomeFragment) this.fragment).bannerAdapter;
                    // Any number modulo 1 is 0, so this always selects item 0. For example,
                    // current item 3 gives 4 % 1 = 0, which means setCurrentItem(0, false) with no
                    // smooth scroll.
                    int nextItem = currentItem % 1;
                    ViewPager view_banner_pager2 = (ViewPager) ((CourseHomeFragment) this.fragment).findCachedView(ViewIds.view_banner_pager);
                    view_banner_pager2.setCurrentItem(nextItem, nextItem == 0 ? false : smoothScroll);
                    CourseHomeFragment courseHomeFragment = (CourseHomeFragment) this.fragment;
                }
            } else if (i == 1) {
                CourseHomeFragment courseHomeFragment = (CourseHomeFragment) this.fragment;
                courseHomeFragment.handler.removeCallbacks(courseHomeFragment.stopRefreshRunnable);
                courseHomeFragment.hideLoading();
            } else {
                // An unknown kind ends in a NullPointerException from throwing null.
                throw null;
            }
        }

        public BannerRunnable(int i, Object obj) {
            this.kind = i;
            this.fragment = obj;
        }
    }
}
