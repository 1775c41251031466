/*
 * Displays seminars in a paged vertical list backed by a ViewedWorksLoader view model and opens
 * PlayerSeminarActivity for the tapped seminar. Loading follows a fixed order: onResume triggers
 * resetPaging for page 1 of 20, and scrolling triggers onScrolled, which clears isRefresh and
 * requests page + 1. Results come back through showData, where a refresh replaces the adapter
 * items and updates the empty-result notice, and any other page is appended. onViewCreated adds
 * item spacing and, when the adapter is an ItemAdapter, the click listener.
 */
package app.ui.seminar.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.voa.R
import app.ViewIds
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.api.request.PageRequest
import app.api.model.Seminar
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.seminar.list.SeminarListAdapter
import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity
import com.ai.voa.widget.GridRecyclerView

class SeminarListFragment : SwipeListFragment<List<Seminar>, Seminar>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The seminar list is fetched again from page 1 whenever the fragment resumes.
        resetPaging()
    }

    override fun resetPaging() {
        super.resetPaging()
        // The request is sent only while the fragment has a context.
        context?.run {
            val request = PageRequest()
            request.pageSize = 20
            request.page = 1
            viewModel.load(request)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spacing decoration uses the item_spacing dimension for the gaps between items.
        requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview).addItemDecoration(
            SpacingItemDecoration(
                view.context,
                R.dimen.item_spacing,
                true,
                true,
                0
            )
        )
        // Only the ItemAdapter type is checked at runtime; the Seminar type argument comes from
        // createAdapter returning SeminarListAdapter.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Seminar>).listener = object :
                ItemAdapter.ItemClickListener<Seminar> {
                override fun onItemClick(position: Int, data: Seminar, viewId: Int) {
                    val intent = Intent(context, PlayerSeminarActivity::class.java)
                    // The seminar id is passed unchanged under the "id" extra to the player
                    // screen.
                    intent.putExtra("id", data.id)
                    startActivity(intent)
                }
            }
        }
    }

    override fun createViewModel(): ListViewModel<List<Seminar>> =
        obtainViewModel(ViewedWorksLoader::class.java, false)


    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createAdapter(): BaseRecyclerAdapter<Seminar> {
        return SeminarListAdapter()
    }

    override fun onScrolled(page: Int) {
        // Setting isRefresh to false before the load makes the next showData call append rather
        // than replace.
        isRefresh = false
        context?.run {
            val request = PageRequest()
            request.pageSize = 20
            // The requested page is one past the given page: onScrolled(2) asks for page 3 with
            // pageSize 20.
            request.page = page + 1
            viewModel.load(request)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list type argument is read but its value is not used
        arguments?.getInt("type", 6)
    }

    override fun showData(data: List<Seminar>) {
        // Only the refresh branch updates the empty notice: visible with a fixed text for an empty
        // first page, gone for a non-empty one.
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).text = "Nội dung trống"
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility = View.GONE
            }
            adapter.replaceItems(data)
        } else {
            // Appended pages extend the list and leave the notice unchanged, even when they are
            // empty.
            adapter.addItems(data)
        }
    }

    override fun initView() {
    }

    companion object {

        /**
         * Get instance
         *
         * @param params Fragment arguments
         * @return [SeminarListFragment]
         */
        fun newInstance(params: Bundle): SeminarListFragment {
            // The fragment is created through this factory so that params is attached as its
            // arguments, which onCreate reads for "type".
            val fragment = SeminarListFragment()
            fragment.arguments = params
            return fragment
        }
    }

}
