/*
 * Shows a paged, swipe-refreshable vertical list of seminars and opens the player screen for the
 * seminar the user taps. resetPaging asks the view model for page 1 with 20 items. onScrolled
 * clears isRefresh and loads the following page. showData replaces the items on a refresh and
 * appends them after a scroll. createLayoutManager supplies a vertical linear list, and initView
 * starts the first load.
 */
package app.seminar.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.api.model.Seminar
import app.api.request.PageRequest
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import com.ai.voa.R
import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity
import com.ai.voa.widget.GridRecyclerView

class SeminarListFragment : SwipeListFragment<List<Seminar>, Seminar>() {

    /**
     * Runs the base reset first, then requests page 1 with 20 items; no request is made while the
     * fragment has no context.
     */
    override fun resetPaging() {
        super.resetPaging()
        if (context != null) {
            val req = PageRequest()
            req.pageSize = 20
            req.page = 1
            viewModel.load(req)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds item_spacing between rows; the decoration is added again each time the view is
        // created.
        requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview).addItemDecoration(
            SpacingItemDecoration(
                view.context,
                R.dimen.item_spacing
            )
        )

        // The click listener is set only when the adapter from createAdapter is an ItemAdapter,
        // and the cast to ItemAdapter<Seminar> is unchecked.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Seminar>).listener = object : ItemAdapter.ItemClickListener<Seminar> {
                override fun onItemClick(position: Int, item: Seminar, viewType: Int) {
                    if (context != null) {
                        val intent = Intent(context, PlayerSeminarActivity::class.java)
                        // Only the seminar's id is sent, under the "id" key, and the activity is
                        // started from the fragment's context.
                        intent.putExtra("id", item.id)
                        context!!.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Each row takes the full width and the list scrolls vertically in normal, non-reversed order.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Clearing isRefresh first makes showData append this page instead of replacing the list; for
     * example, page 1 requests page 2 with 20 items.
     */
    override fun onScrolled(page: Int) {
        isRefresh = false
        if (context != null) {
            val req = PageRequest()
            req.pageSize = 20
            req.page = page + 1
            viewModel.load(req)
        }
    }

    override fun showData(data: List<Seminar>) {
        if (isRefresh) {
            // Only a refresh shows or hides the empty notice, using a fixed text; an empty page
            // from scrolling appends nothing and leaves the notice unchanged.
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).text =
                    "Nội dung trống"
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility =
                    View.GONE
            }
            adapter.replaceItems(data)
        } else {
            adapter.addItems(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        resetPaging()
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createAdapter(): BaseRecyclerAdapter<Seminar> {
        return SeminarListAdapter()
    }

    override fun createViewModel(): ListViewModel<List<Seminar>> {
        return obtainViewModel(SeminarListPresenter::class.java, false)
    }

}
