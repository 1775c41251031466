/*
 * Lists thematics in a vertical swipe-to-refresh list, 20 per page, and opens ThematicItemActivity
 * for a tapped item. resetPaging requests page 1, and onScrolled requests the following pages from
 * ThematicPresenter. showData then replaces the list on a refresh and appends otherwise. Taps
 * reach the fragment through the listener that onViewCreated sets on ThematicAdapter, and the
 * tapped item is passed on as JSON.
 */
package app.thematic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.api.request.PageRequest
import app.api.model.Thematic
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.util.AppUtils
import com.ai.voa.R
import com.ai.voa.ui.thematic.list.ThematicItemActivity
import com.ai.voa.widget.GridRecyclerView

class ThematicListFragment : SwipeListFragment<List<Thematic>, Thematic>() {

    override fun resetPaging() {
        super.resetPaging()
        // No request is sent while the fragment has no context, so a reset before attach loads
        // nothing.
        context?.also {
            val pageRequest = PageRequest()
            pageRequest.pageSize = 20
            pageRequest.page = 1
            viewModel.load(pageRequest)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview)).also {
            it.addItemDecoration(SpacingItemDecoration(view.context, R.dimen.item_spacing))
        }
        if (adapter is ItemAdapter<*>) {
            @Suppress("UNCHECKED_CAST")
            (adapter as ItemAdapter<Thematic>).listener = object : ItemAdapter.ItemClickListener<Thematic> {
                override fun onItemClick(position: Int, data: Thematic, viewId: Int) {
                    context?.let {
                        Intent(it, ThematicItemActivity::class.java).also { intent ->
                            intent.putExtra("json", AppUtils.JsonHelper.getInstance().toJson(data))
                            it.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // A vertical LinearLayoutManager stacks items in one column even though the view is a
        // GridRecyclerView.
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onScrolled(pageIndex: Int) {
        // Clearing isRefresh first makes showData append the result instead of replacing the list.
        isRefresh = false
        context?.also {
            val pageRequest = PageRequest()
            pageRequest.pageSize = 20
            // The page number is one more than the index given; for example, pageIndex 2 requests
            // page 3 of 20 items.
            pageRequest.page = pageIndex + 1
            viewModel.load(pageRequest)
        }
    }

    override fun showData(items: List<Thematic>) {
        // The empty notice changes only on a refresh, so an empty appended page leaves both the
        // notice and the current rows unchanged.
        if (isRefresh) {
            if (items.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).also {
                    it.visibility = View.VISIBLE
                    it.text = "Nội dung trống"
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).also {
                    it.visibility = View.GONE
                }
            }
            adapter.replaceItems(items)
        } else {
            adapter.addItems(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        resetPaging()
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createAdapter(): BaseRecyclerAdapter<Thematic> {
        return ThematicAdapter()
    }

    override fun createViewModel(): ListViewModel<List<Thematic>> {
        return getViewModel(ThematicPresenter::class.java, false)
    }
}
