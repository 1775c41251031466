/*
 * Shows a vertical, paged list of courses from a CourseRegistrationLoader view model and opens
 * CourseActivity when a row is tapped. Every resume calls resetPaging, which requests the first
 * page of 20 items. showData then either replaces the adapter's rows or appends to them, depending
 * on isRefresh. onViewCreated adds spacing between rows and attaches the click listener, which
 * expects Course rows from the adapter that createAdapter supplies.
 */
package app.course.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.request.PageRequest
import app.api.model.Course
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.course.detail.CourseAdapter
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.ViewIds.view_empty_result_notice
import app.ViewIds.view_recyclerview
import com.ai.voa.R
import com.ai.voa.ui.course.CourseActivity
import com.ai.voa.widget.GridRecyclerView

class CourseListFragment : SwipeListFragment<List<Course>, Course>() {

    companion object {
        fun newInstance(params: Bundle): CourseListFragment {
            val fragment = CourseListFragment()
            fragment.arguments = params
            return fragment
        }
    }

    /**
     * Starts again from page 1 with 20 items per page. The request is sent only while the fragment
     * has a context, so a call made after it detaches loads nothing.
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
        // The listener is set only when the adapter is an ItemAdapter, and the cast to
        // ItemAdapter<Course> assumes its rows are Course items.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Course>).listener = object : ItemAdapter.ItemClickListener<Course> {
                override fun onItemClick(position: Int, data: Course, viewType: Int) {
                    // The tapped course's id goes under "id", and true goes under "type", as
                    // extras for CourseActivity.
                    val intent = Intent(context, CourseActivity::class.java)
                    intent.putExtra("id", data.id)
                    intent.putExtra("type", true)
                    startActivity(intent)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("type", 1)

    }

    override fun onScrolled(page: Int) {
        // Clearing isRefresh makes the next showData append its rows instead of replacing the
        // list.
        isRefresh = false


        context?.let {
        }

    }

    /**
     * Each resume reloads from page 1, including a return from CourseActivity.
     */
    override fun onResume() {
        super.onResume()
        resetPaging()
    }

    /**
     * Example: a refresh that returns 20 rows replaces the list and hides the notice, and a
     * non-refresh result of 7 more rows then brings the list to 27. An empty refresh result clears
     * the list and shows the notice with its fixed text.
     */
    override fun showData(data: List<Course>) {
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(view_empty_result_notice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(view_empty_result_notice).text = "Nội dung trống"
            } else requireView().findViewById<TextView>(view_empty_result_notice).visibility = View.GONE
            adapter.replaceItems(data)
        } else adapter.addItems(data)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {

    }


    override fun createAdapter(): BaseRecyclerAdapter<Course> {
        return CourseAdapter()
    }

    override fun createViewModel(): ListViewModel<List<Course>> {
        return provideViewModel(CourseRegistrationLoader::class.java, false)
    }

}
