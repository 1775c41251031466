/*
 * Shows Library items as a vertical, spaced, paged list. initView starts the first load through
 * resetPaging, onScrolled requests each following page, and showData receives every page from the
 * view model. The isRefresh flag decides whether showData replaces the list or appends to it, and
 * onScrolled clears it before each next-page request. Tapping a row opens the detail screen with
 * the item as JSON.
 */
package app.library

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
import app.api.model.Library
import com.ai.voa.R
import com.ai.voa.ui.library.detail.LibraryDetailActivity
import com.ai.voa.widget.GridRecyclerView

class LibraryListFragment : SwipeListFragment<List<Library>, Library>() {

    override fun resetPaging() {
        super.resetPaging()

        // Restarts at page 1 with 20 items, the same size onScrolled uses, so page numbers match
        // the items already shown.
        val request =
            PageRequest().apply {
                pageSize = 20
                page = 1
            }

        viewModel.load(request)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<GridRecyclerView>(ViewIds.view_recyclerview).addItemDecoration(SpacingItemDecoration(view.context, R.dimen.item_spacing))
        (adapter as? ItemAdapter<Library>)?.let {
            it.listener = object : ItemAdapter.ItemClickListener<Library> {
                override fun onItemClick(position: Int, data: Library, index: Int) {
                    context?.let { ctx ->
                        val intent = Intent(ctx, LibraryDetailActivity::class.java)
                        // The whole item is sent as JSON under "json", so the detail screen has to
                        // parse the same model.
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
        isRefresh = false
        val request =
            PageRequest().apply {
                pageSize = 20
                // Asks for the page after the last one loaded: currentPage 2 requests page 3.
                // Because isRefresh was cleared above, showData appends this page.
                page = currentPage + 1
            }

        viewModel.load(request)
    }

    override fun showData(data: List<Library>) {
        if (isRefresh) {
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


    override fun createAdapter(): BaseRecyclerAdapter<Library> = LibraryAdapter()

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createViewModel(): ListViewModel<List<Library>> {
        return obtainViewModel(LibraryViewModel::class.java, false)
    }

}
