/*
 * Generic pull-to-refresh list screen built on a recycler view. onViewCreated creates the
 * subclass's adapter, a layout manager and an endless-scroll listener. onActivityCreated then
 * creates the view model, observes its error and data streams, and calls initView. New data goes
 * to showData and stops the refresh spinner; an error hides loading, goes to handleError and stops
 * the spinner if it is running. Pull-to-refresh and load-more share the isRefresh flag: onRefresh
 * sets it through resetPaging, and onScrolled clears it.
 */
package app.base.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;
import app.api.ApiError;
import app.ui.base.BaseFragment;
import app.list.widget.BaseRecyclerAdapter;
import app.list.widget.EndlessScrollListener;

import com.ai.voa.R;
import com.ai.voa.widget.GridRecyclerView;

public abstract class SwipeListFragment<DATA, ITEM> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public BaseRecyclerAdapter<ITEM> adapter;
    public ListViewModel<DATA> viewModel;
    public EndlessScrollListener scrollListener;

    public abstract void initView();

    public abstract BaseRecyclerAdapter<ITEM> createAdapter();

    public abstract ListViewModel<DATA> createViewModel();

    public abstract void showData(DATA data);

    public View findViewById(int id) {
        return _$_findCachedViewById(id);
    }

    /**
     * Only resets state and issues no request. Any refetch after a pull-to-refresh must come from
     * an override. The adapter and scroll listener must already exist, which onViewCreated
     * ensures.
     */
    public void resetPaging() {
        isRefresh = true;
        adapter.clearItems();
        // Start paging again from the first page
        EndlessScrollListener listener = this.scrollListener;
        listener.currentPage = listener.startingPage;
        // The adapter was just emptied, so the remembered item count is reset to match the new
        // count of 0.
        listener.previousTotalItemCount = 0;
        listener.loading = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = createViewModel();
        // The observer is raw, so the value is cast to ApiError. A null error is ignored.
        viewModel.getErrorData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ApiError error = (ApiError) o;
                if (error != null) {
                    SwipeListFragment.this.hideLoading();
                    SwipeListFragment.this.handleError(error);
                    // The spinner is stopped only if it is currently showing, so an error during a
                    // load-more does not touch it.
                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) SwipeListFragment.this.findViewById(ViewIds.swipe);
                    if (swipe.isRefreshing()) {
                        SwipeRefreshLayout swipe1 = (SwipeRefreshLayout) SwipeListFragment.this.findViewById(ViewIds.swipe);
                        swipe1.setRefreshing(false);
                    }
                }
            }
        });
        viewModel.getLiveData().observe(getViewLifecycleOwner(), new Observer<DATA>() {
            @Override
            public void onChanged(DATA t) {
                // Null data is skipped, which leaves the spinner in whatever state it is in.
                if (t != null) {
                    SwipeListFragment.this.showData(t);

                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) SwipeListFragment.this.findViewById(ViewIds.swipe);
                    swipe.setRefreshing(false);
                }
            }
        });
        initView();
    }

    /**
     * Subclasses may override this to return another manager. Whatever is returned is also given
     * to the endless-scroll listener below.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_swipable_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = createAdapter();

        // The view is cast to GridRecyclerView, so the inflated layout must use that type for this
        // id.
        RecyclerView recyclerView = (GridRecyclerView) findViewById(ViewIds.view_recyclerview);
        recyclerView.setAdapter(adapter);
        ((GridRecyclerView) findViewById(ViewIds.view_recyclerview)).setHasFixedSize(true);

        RecyclerView.LayoutManager lm = createLayoutManager(view.getContext());
        RecyclerView recyclerView1 = (GridRecyclerView) findViewById(ViewIds.view_recyclerview);
        recyclerView1.setLayoutManager(lm);
        // The listener is built on the same layout manager that was installed on the recycler
        // view.
        scrollListener = new EndlessScrollListener(lm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Each load-more only clears isRefresh. Subclasses override onScrolled to fetch the
                // page.
                SwipeListFragment.this.onScrolled(page);
            }
        };

        RecyclerView recyclerView2 = (GridRecyclerView) findViewById(ViewIds.view_recyclerview);
        recyclerView2.addOnScrollListener(scrollListener);
        ((SwipeRefreshLayout) findViewById(ViewIds.swipe)).setOnRefreshListener(this);
    }

    /**
     * Called for each load-more with the page number from the scroll listener. An override that
     * skips super leaves isRefresh as it was.
     */
    public void onScrolled(int page) {
        isRefresh = false;
    }

    @Override
    public void onRefresh() {
        resetPaging();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached view lookups once the view hierarchy is gone.
        clearViewCache();
    }

    public final BaseRecyclerAdapter<ITEM> getAdapter() {
        return adapter;
    }

    public final ListViewModel<DATA> getViewModel() {
        return viewModel;
    }
}
