/*
 * Shows a paged, swipe-refreshable list of live streams the user has viewed, backed by
 * ViewedLiveLoader and a LiveStreamAdapter. resetPaging and onScrolled build PageRequests of 20
 * items and pass them to the view model's load. Results arrive in showData, where the inherited
 * isRefresh flag decides whether rows are replaced or appended. A tapped row is serialized to JSON
 * and opens LiveStreamDetailActivity.
 */
package app.live.viewed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.ContentItem;
import app.api.request.PageRequest;
import app.base.list.ItemAdapter;
import app.base.list.ListViewModel;
import app.base.list.SwipeListFragment;
import app.list.widget.BaseRecyclerAdapter;
import app.live.list.LiveStreamAdapter;
import app.util.AppUtils;

import com.ai.voa.ui.live.detail.LiveStreamDetailActivity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewedLiveFragment extends SwipeListFragment<List<? extends ContentItem>, ContentItem> {

    /**
     * Shared factory instance, used as FACTORY.newInstance(bundle) to build the fragment.
     */
    public static final Companion FACTORY = new Companion(null);

    /** Each resume reloads page 1, so a live viewed meanwhile shows on return. */
    @Override
    public void onResume() {
        super.onResume();
        resetPaging();
    }

    @Override
    public void resetPaging() {
        super.resetPaging();
        // With no context, as when the fragment is not attached, no request is sent.
        if (getContext() != null) {
            viewModel.load(page(1));
        }
    }

    /** Clears isRefresh first, so showData appends the next page. */
    @Override
    public void onScrolled(int page) {
        isRefresh = false;
        if (getContext() != null) {
            // The request is always for the page after the given one, so a call with 1 loads page
            // 2.
            viewModel.load(page(page + 1));
        }
    }

    private static PageRequest page(int number) {
        PageRequest request = new PageRequest();
        // The page size is fixed at 20 for the first page and every later one.
        request.maxResultCount = 20;
        request.currentPage = number;
        return request;
    }

    /** A tapped live opens its detail screen, which reads the item from "json". */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ItemAdapter<ContentItem>) adapter).listener = (position, item, viewType) -> {
            Intent intent = new Intent(getContext(), LiveStreamDetailActivity.class);
            intent.putExtra("json", AppUtils.JsonHelper.getInstance().toJson(item));
            startActivity(intent);
        };
    }

    /** A refresh replaces the rows and shows the notice when empty; a later page is appended. */
    @Override
    public void showData(List<? extends ContentItem> data) {
        if (isRefresh) {
            // The layout must contain view_empty_result_notice, since the result is used without a
            // null check.
            TextView notice = (TextView) findViewById(ViewIds.view_empty_result_notice);
            notice.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            notice.setText("Nội dung trống");
            adapter.replaceItems(data);
        } else {
            adapter.addItems(data);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public BaseRecyclerAdapter<ContentItem> createAdapter() {
        return new LiveStreamAdapter();
    }

    @Override
    public ListViewModel<List<? extends ContentItem>> createViewModel() {
        // Rows come from a ViewedLiveLoader obtained through the base class's getViewModel.
        return getViewModel(ViewedLiveLoader.class, false);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns a ViewedLiveFragment with params set as its arguments.
         */
        public final ViewedLiveFragment newInstance(Bundle params) {
            ViewedLiveFragment fragment = new ViewedLiveFragment();
            // The bundle is kept as the fragment's arguments, so Android restores it when the
            // fragment is recreated.
            fragment.setArguments(params);
            return fragment;
        }
    }
}
