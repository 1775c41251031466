/*
 * Shows a vertical, paged list of Library items from a ViewedLibraryLoader view model and opens
 * LibraryDetailActivity when a row is tapped. Every resume calls resetPaging, which requests page
 * 1 with 20 items. onScrolled requests the page after the one it receives and clears isRefresh, so
 * showData appends the new rows rather than replacing the list. Both requests go out only while
 * the fragment has a context. onViewCreated adds row spacing and wires the click listener, which
 * expects Library rows from the adapter that createAdapter supplies.
 */
package app.library.viewed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.request.PageRequest
import app.api.model.Library
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.library.LibraryAdapter
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.ViewIds.view_empty_result_notice
import app.ViewIds.view_recyclerview
import com.ai.voa.R
import com.ai.voa.ui.library.detail.LibraryDetailActivity
import com.ai.voa.widget.GridRecyclerView

class LibraryListFragment : SwipeListFragment<List<Library>, Library>() {

    companion object {
        fun newInstance(params: Bundle): LibraryListFragment {
            val fragment = LibraryListFragment()
            fragment.arguments = params
            return fragment
        }
    }

    /**
     * Starts again from page 1 with 20 items per page. Nothing is requested if the fragment has no
     * context.
     */
    override fun resetPaging() {
        super.resetPaging()
        context?.let {
            val request = PageRequest()
            request.pageSize = 20
            request.pageNumber = 1
            viewModel.load(request)
        }

    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GridRecyclerView>(view_recyclerview).addItemDecoration(
            SpacingItemDecoration(
                view.context,
                R.dimen.item_spacing, true, true, 0
            )
        )
        // The cast to ItemAdapter<Library> assumes the adapter's rows are Library items, as
        // LibraryAdapter is expected to hold.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Library>).listener = object : ItemAdapter.ItemClickListener<Library> {
                override fun onItemClick(position: Int, data: Library, viewType: Int) {
                    // Only the tapped item's id is passed, under "id".
                    val intent = Intent(context, LibraryDetailActivity::class.java)
                    intent.putExtra("id", data.id)
                    startActivity(intent)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("type", 4)

    }

    override fun onScrolled(page: Int) {
        // This is cleared before the request is sent, so the result it brings is appended and does
        // not replace the list.
        isRefresh = false


        context?.let {
            val request = PageRequest()
            request.pageSize = 20
            // Example: given page 2, this requests pageNumber 3 with 20 items. Since resetPaging
            // starts at page 1, that is items 41 to 60.
            request.pageNumber = page + 1
            viewModel.load(request)
        }

    }

    /**
     * Each resume reloads from page 1, including a return from LibraryDetailActivity.
     */
    override fun onResume() {
        super.onResume()
        resetPaging()
    }

    /**
     * With isRefresh set, the result replaces the list and an empty page shows the notice.
     * Otherwise rows are appended and the notice is left as it was.
     */
    override fun showData(data: List<Library>) {
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(view_empty_result_notice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(view_empty_result_notice).text = "Nội dung trống"
            } else requireView().findViewById<TextView>(view_empty_result_notice).visibility = View.GONE
            // Example: a refresh of 20 rows followed by two appended pages gives 60 rows. A later
            // refresh that returns 5 leaves only those 5.
            adapter.replaceItems(data)
        } else adapter.addItems(data)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {

    }


    override fun createAdapter(): BaseRecyclerAdapter<Library> {
        return LibraryAdapter()
    }

    override fun createViewModel(): ListViewModel<List<Library>> {
        return provideViewModel(ViewedLibraryLoader::class.java, false)
    }

}
