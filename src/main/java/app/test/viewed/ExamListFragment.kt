/*
 * Shows a paged, vertically scrolling list of Exam items from a ViewedTestLoader view model, and
 * opens ExamDetailActivity when an item is tapped. Each resume calls resetPaging, which asks for
 * page 1 with 20 items, and onScrolled asks for the next page after clearing isRefresh. showData
 * branches on that flag: a refresh replaces the adapter contents and updates the empty-result
 * notice, while any later page is appended. The click listener is attached in onViewCreated only
 * if the adapter from createAdapter is an ItemAdapter.
 */
package app.test.viewed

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
import app.api.model.Exam
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import com.ai.voa.ui.exam.detail.ExamDetailActivity
import app.exam.list.ExamListAdapter
import com.ai.voa.widget.GridRecyclerView

class ExamListFragment : SwipeListFragment<List<Exam>, Exam>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resetting on every resume fetches the first page again each time the fragment returns to
        // the foreground.
        resetPaging()
    }

    override fun resetPaging() {
        super.resetPaging()
        // context?.run skips the request while the fragment has no context, so nothing is loaded
        // when it is detached.
        context?.run {
            val request = PageRequest()
            request.pageSize = 20
            request.page = 1
            viewModel.load(request)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview).addItemDecoration(
            SpacingItemDecoration(
                view.context,
                R.dimen.item_spacing,
                true,
                true,
                0
            )
        )
        // The is-check only confirms ItemAdapter; the Exam type argument in the cast is assumed
        // from createAdapter.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Exam>).listener = object :
                ItemAdapter.ItemClickListener<Exam> {
                override fun onItemClick(position: Int, data: Exam, viewId: Int) {
                    val intent = Intent(context, ExamDetailActivity::class.java)
                    // The detail screen reads the exam id from the "id" extra.
                    intent.putExtra("id", data.id)
                    startActivity(intent)
                }
            }
        }
    }

    override fun createViewModel(): ListViewModel<List<Exam>> =
        obtainViewModel(ViewedTestLoader::class.java, false)


    /**
     * The list is a single column, even though the view is a GridRecyclerView.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createAdapter(): BaseRecyclerAdapter<Exam> {
        return ExamListAdapter()
    }

    override fun onScrolled(page: Int) {
        // Clearing the flag first makes showData append this page instead of replacing the list.
        isRefresh = false
        context?.run {
            val request = PageRequest()
            request.pageSize = 20
            // The request asks for page + 1, so onScrolled(1) sends page 2 with pageSize 20.
            request.page = page + 1
            viewModel.load(request)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list type argument is read but its value is not used
        arguments?.getInt("type", 3)
    }

    override fun showData(data: List<Exam>) {
        // Only a refresh touches the empty notice: it is shown with a fixed text when the first
        // page is empty and hidden otherwise, while appended pages leave it as it is.
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).text = "Nội dung trống"
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility = View.GONE
            }
            adapter.replaceItems(data)
        } else {
            adapter.addItems(data)
        }
    }

    override fun initView() {
    }

    companion object {
        /**
         * The params bundle becomes the fragment arguments, from which onCreate reads the "type"
         * key.
         */
        fun newInstance(params: Bundle): ExamListFragment {
            val fragment = ExamListFragment()
            fragment.arguments = params
            return fragment
        }
    }

}
