/*
 * Subclasses EndlessScrollListener so that its onLoadMore callback feeds
 * CourseHomeFragment.requestPage, which also clears the fragment's refresh flag so each new page
 * is appended.
 */
package app.course.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.widget.EndlessScrollListener;

/**
 * Connects endless scrolling to the fragment. onLoadMore's page becomes a request for currentPage
 * page + 1.
 */
public final class ProductScrollListener extends EndlessScrollListener {
    public final CourseHomeFragment fragment;

    public ProductScrollListener(CourseHomeFragment courseHomeFragment, LinearLayoutManager linearLayoutManager, RecyclerView.LayoutManager layoutManager) {
        // Only the third argument reaches the superclass.
        super(layoutManager);
        this.fragment = courseHomeFragment;
    }

    @Override 
    public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
        // The page number passes through unchanged; requestPage adds one.
        CourseHomeFragment.requestPage(this.fragment, page);
    }
}
