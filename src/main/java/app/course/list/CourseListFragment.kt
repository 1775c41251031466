/*
 * Shows courses as a two-column grid list. The SwipeListFragment base class calls the hooks
 * overridden here. resetPaging sends a CourseRequest through the view model, and results reach
 * showData, which either replaces or appends the adapter's items depending on isRefresh and shows
 * or hides an empty-result notice. The item click listener is attached in onViewCreated and opens
 * CourseActivity for the tapped course.
 */
package app.course.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.Course
import app.api.request.CourseRequest
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.course.detail.CourseAdapter
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import com.ai.voa.R
import com.ai.voa.ui.course.CourseActivity
import com.ai.voa.widget.GridRecyclerView

class CourseListFragment : SwipeListFragment<List<Course>, Course>() {

    /**
     * Read from the "id" argument in onCreate; stays -1 when the fragment has no arguments bundle.
     */
    var courseId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = arguments?.getInt("id") ?: -1
    }

    override fun initView() {
        // The first load starts during view setup, by reusing the same path as a refresh.
        resetPaging()
    }

    override fun showData(data: List<Course>) {
        // isRefresh decides whether this batch replaces the list or extends it; onScrolled clears
        // it, so batches that arrive after a scroll are appended.
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(R.id.view_empty_result_notice)!!.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.view_empty_result_notice)!!.text =
                    "Nội dung trống"
            } else {
                requireView().findViewById<TextView>(R.id.view_empty_result_notice)!!.visibility =
                    View.GONE
            }
            // On refresh the old items are discarded, e.g. twelve shown courses followed by a
            // refresh returning six leaves six.
            adapter.replaceItems(data)
        } else {
            adapter.addItems(data)
        }
    }

    /**
     * Clears isRefresh so the next showData call appends instead of replacing.
     */
    override fun onScrolled(page: Int) {
        isRefresh = false
        if (context != null) {
        }
    }

    override fun createViewModel(): ListViewModel<List<Course>> {
        return provideViewModel(CategoryPresenter::class.java, false)
    }

    override fun resetPaging() {
        super.resetPaging()
        // Skips loading when the fragment is not attached to a context; viewModel must already be
        // set here, or the non-null assertion throws.
        if (context != null) {
            val taskRequest = CourseRequest()
            viewModel!!.load(taskRequest)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GridRecyclerView>(R.id.view_recyclerview)!!.addItemDecoration(SpacingItemDecoration(view.context, R.dimen.item_spacing, true, true, 0))
        // The listener is attached only when the adapter is an ItemAdapter, and the unchecked cast
        // treats its items as Course.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Course>).listener = (object : ItemAdapter.ItemClickListener<Course> {
                override fun onItemClick(position: Int, data: Course, viewId: Int) {
                    val context = context
                    if (context != null) {
                        var intent = Intent(context, CourseActivity::class.java)
                        // CourseActivity receives the tapped course's id, with "type" set to
                        // false.
                        intent.putExtra("id", data.id)
                        intent.putExtra("type", false)
                        context.startActivity(intent)
                    }
                }

            })
        }
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createAdapter(): BaseRecyclerAdapter<Course> {
        return CourseAdapter(0F, 0F, 3)
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Two columns, scrolling vertically, not reversed.
        return GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    companion object {
        /**
         * The bundle is attached as arguments so that onCreate can read "id" from it.
         */
        fun newInstance(params: Bundle): CourseListFragment {
            val fragment = CourseListFragment()
            fragment.setArguments(params)
            return fragment
        }
    }
}
