package app.list.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Asks for the next page once the last visible position comes within visibleThreshold items of the
 * end of the list.
 */
abstract class EndlessScrollListener(private val mLayoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {
    private var visibleThreshold = 5
    @JvmField var currentPage = 0
    @JvmField var previousTotalItemCount = 0
    @JvmField var loading = true
    @JvmField val startingPage = 0

    init {
        if (mLayoutManager is StaggeredGridLayoutManager) {
            // Grids measure the threshold in rows. For example, 3 spans gives 5 * 3 = 15 items.
            visibleThreshold *= mLayoutManager.spanCount
        } else if (mLayoutManager is GridLayoutManager) {
            visibleThreshold *= mLayoutManager.spanCount
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount: Int = mLayoutManager.itemCount

        val lastVisibleItem: Int = when (mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                // largest of the last visible positions over all spans
                val lastVisibleItemPositions = mLayoutManager.findLastVisibleItemPositions(null)
                var maxPosition = 0
                for (index in lastVisibleItemPositions.indices) {
                    if (index == 0) {
                        maxPosition = lastVisibleItemPositions[index]
                    } else if (lastVisibleItemPositions[index] > maxPosition) {
                        maxPosition = lastVisibleItemPositions[index]
                    }
                }
                maxPosition
            }
            is GridLayoutManager -> {
                mLayoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                mLayoutManager.findLastVisibleItemPosition()
            }
            else -> 0
        }


        // A smaller count means the list was reset, so paging restarts. An empty list re-arms
        // loading so that the next growth counts as a finished load.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPage
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }


        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }


        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    /**
     * Defines the process for actually loading more data based on page.
     *
     * @param page
     * @param totalItemsCount
     * @param view
     */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

}
