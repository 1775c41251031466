/*
 * Lists the comments of one course with swipe-to-refresh paging. onCreate reads the course id from
 * the arguments, and initView calls resetPaging, which builds a first-page PageRequest and passes
 * it to the CommentListPresenter view model. Results come back through showData, which replaces
 * the adapter's items on a refresh or appends them for a later page. View lookups go through a
 * per-fragment cache that is cleared when the view is destroyed.
 */
package app.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.api.model.Comment;
import app.api.request.PageRequest;
import app.base.list.ListViewModel;
import app.base.list.SwipeListFragment;
import app.list.widget.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CommentFragment extends SwipeListFragment {
    public static final CommentFragmentFactory companion = new CommentFragmentFactory();
    public HashMap cachedViews;
    /**
     * Holds -1 until onCreate runs, and keeps that value when the fragment has no arguments.
     */
    public int courseId = -1;

    @Override
    public void resetPaging() {
        super.resetPaging();
        PageRequest pageRequest = new PageRequest();
        // Requests page 1 with a page size of 20, filtered by the course id read in onCreate.
        pageRequest.maxResultCount = 20;
        pageRequest.currentPage = 1;
        pageRequest.courseId = courseId;
        getViewModel().onResponse(pageRequest);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(@NotNull Context context) {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void showData(Object data) {
        List<Comment> tmp = (List<Comment>) data;
        // On a refresh, an empty result shows the empty-result notice and sets its text, a
        // non-empty one hides it, and the list is replaced. For a later page the rows are appended
        // and the notice is left as it is.
        if (isRefresh) {
            if (tmp.isEmpty()) {
                TextView textView = (TextView) findViewById(ViewIds.view_empty_result_notice);
                textView.setVisibility(View.VISIBLE);
                TextView textView2 = (TextView) findViewById(ViewIds.view_empty_result_notice);
                textView2.setText("Nội dung trống");
            } else {
                TextView textView3 = (TextView) findViewById(ViewIds.view_empty_result_notice);
                textView3.setVisibility(View.GONE);
            }
            getAdapter().replaceItems(tmp);
            return;
        }
        getAdapter().addItems(tmp);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // With arguments present but no "id" key, Bundle.getInt yields 0, not -1.
        courseId = arguments != null ? arguments.getInt("id") : -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public View findViewById(int i) {
        // Caches each view by id so repeated lookups skip the tree search. Before the fragment has
        // a view it returns null and caches nothing. A miss is stored as null, so it is searched
        // again next time.
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) cachedViews.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            cachedViews.put(i, view);
        }
        return view;
    }

    @Override
    public void initView() {
        resetPaging();
    }

    @Override
    @NotNull
    public BaseRecyclerAdapter<Comment> createAdapter() {
        return new CommentAdapter();
    }

    @Override
    @NotNull
    public ListViewModel<List<? extends Comment>> createViewModel() {
        return obtainViewModel(CommentListPresenter.class, false);
    }

    public static final class CommentFragmentFactory {
        private CommentFragmentFactory() {
        }

        @NotNull
        public final CommentFragment newInstance(@NotNull Bundle bundle) {
            CommentFragment fragment = new CommentFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
