/*
 * Shows live-stream ContentItem entries as a vertical, spaced list loaded 20 at a time. initView
 * calls resetPaging for page 1, onScrolled asks the view model for later pages, and showData
 * either replaces the list when isRefresh is set or appends to it. Both load paths skip the
 * request when the fragment has no context. A tapped row is passed to the detail screen as JSON.
 */
package app.live.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.util.AppUtils
import app.ViewIds
import app.api.request.PageRequest
import app.api.model.ContentItem
import com.ai.voa.R
import com.ai.voa.ui.live.detail.LiveStreamDetailActivity
import com.ai.voa.widget.GridRecyclerView

class LiveStreamListFragment : SwipeListFragment<List<ContentItem>, ContentItem>() {

    override fun resetPaging() {
        super.resetPaging()
        // The guard comes after super.resetPaging, so that call runs even when no request follows.
        if (context != null) {
            val request =
                PageRequest().apply {
                    pageSize = 20
                    page = 1
                }
            viewModel.load(request)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<GridRecyclerView>(ViewIds.view_recyclerview).addItemDecoration(SpacingItemDecoration(view.context, R.dimen.item_spacing))
        (adapter as? ItemAdapter<ContentItem>)?.let {
            it.listener = object : ItemAdapter.ItemClickListener<ContentItem> {
                override fun onItemClick(position: Int, data: ContentItem, index: Int) {
                    context?.let { ctx ->
                        val intent = Intent(ctx, LiveStreamDetailActivity::class.java)
                        intent.putExtra("json", AppUtils.JsonHelper.getInstance().toJson(data))
                        ctx.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onScrolled(currentPage: Int) {
        // isRefresh is cleared even when the context check below fails and no page is requested.
        isRefresh = false
        if (context != null) {
            val request =
                PageRequest().apply {
                    pageSize = 20
                    // The next page is one past currentPage, so page 3 follows page 2, with the
                    // same 20-item size as resetPaging.
                    page = currentPage + 1
                }

            viewModel.load(request)
        }
    }

    override fun showData(data: List<ContentItem>) {
        if (isRefresh) {
            // The empty notice is updated only on refresh: it is shown when the first page is
            // empty and hidden otherwise. Appended pages leave it alone.
            val emptyNotice: TextView = requireView().findViewById(ViewIds.view_empty_result_notice)
            if (data.isEmpty()) {
                emptyNotice.visibility = View.VISIBLE
                emptyNotice.setText("N\u1ed9i dung tr\u1ed1ng")
            } else {
                emptyNotice.visibility = View.GONE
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


    override fun createAdapter(): BaseRecyclerAdapter<ContentItem> = LiveStreamAdapter()

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createViewModel(): ListViewModel<List<ContentItem>> {
        return obtainViewModel(LiveStreamViewModel::class.java, false)
    }

}
