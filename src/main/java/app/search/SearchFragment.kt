/*
 * Searches courses and shows the results in a two-column grid, opening the course screen for a
 * tapped result. onCreate obtains SearchViewModel and observes its error, result and loading
 * streams with the fragment as the lifecycle owner. onViewCreated sets up the grid, item clicks,
 * the keyboard search action and pull-to-refresh. A refresh runs searchKeyword with the current
 * query, and each set of results replaces the adapter's items. The soft keyboard is hidden when
 * the view is destroyed.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ViewIds
import app.api.model.Course
import app.base.list.ItemAdapter
import app.course.detail.CourseAdapter
import app.list.widget.SpacingItemDecoration
import app.ui.base.BaseSearchFragment
import app.ui.base.SearchAware
import com.ai.voa.R
import com.ai.voa.ui.course.CourseActivity
import com.ai.voa.widget.GridRecyclerView
import com.ai.voa.widget.VectorSupportEditText
import i.v.w

class SearchFragment : BaseSearchFragment(), SearchAware, SwipeRefreshLayout.OnRefreshListener {

    lateinit var searchViewModel: SearchViewModel
    @JvmField var query = ""

    override fun onDestroyView() {
        // Hides the soft keyboard before the base teardown, while the view's window token can
        // still be read; this step is skipped when the fragment has no context.
        context?.let { ctx ->
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                view?.windowToken,
                0
            )
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers are registered in onCreate with the fragment as owner, so they follow the
        // fragment's lifetime, not its view's; they write into resultAdapter, which exists from
        // construction.
        searchViewModel = obtainViewModel(SearchViewModel::class.java, true)
        searchViewModel.error
            .observe(this, Observer { error ->
                if (error != null) {
                    handleError(error)
                }
            })
        searchViewModel
            .searchResults
            .observe(this, Observer { results ->
                if (results != null) {
                    // Each non-null emission replaces the whole result list, and null emissions
                    // are ignored.
                    resultAdapter.replaceItems(results)
                }
            })
        searchViewModel
            .loadingState
            .observe(this, Observer { loading ->
                if (loading != null) {
                    showMessage("Không tìm thấy dữ liệu")
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Spacing uses the item_spacing dimension; this decoration is added again each time the
        // view is created.
        requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview).addItemDecoration(
            SpacingItemDecoration(
                view.context,
                R.dimen.item_spacing, true, true, 0
            )
        )

        requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview).layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview).adapter =
            resultAdapter

        // A tapped result first passes the search field to w.a, then opens CourseActivity with the
        // course id and a "type" extra of false.
        resultAdapter.listener = object : ItemAdapter.ItemClickListener<Course> {
            override fun onItemClick(position: Int, data: Course, viewType: Int) {
                w.a(
                    requireView().findViewById<VectorSupportEditText>(ViewIds.view_search_field)
                )
                val intent = Intent(view.context, CourseActivity::class.java)
                intent.putExtra("id", data.id)
                intent.putExtra("type", false)
                view.context.startActivity(intent)
            }
        }


        requireView().findViewById<VectorSupportEditText>(ViewIds.view_search_field).setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    textView: TextView?,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Only the keyboard's search action is consumed by returning true; for it, the
                    // field is passed to w.a, and no search is started here. Any other action
                    // returns false so its default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        w.a(
                            requireView().findViewById<VectorSupportEditText>(ViewIds.view_search_field)
                        )
                        return true
                    }

                    return false
                }
            })

        // The fragment itself is the refresh listener, so a pull gesture runs onRefresh.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe).setOnRefreshListener(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.content_search_swipable_recyclerview
    }

    override fun onRefresh() {
        // The spinner is cleared at once rather than when results arrive; the new results come
        // back through the searchResults observer set up in onCreate.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe).isRefreshing = false
        searchViewModel.searchKeyword(query)
    }

    /**
     * A single adapter instance is shared by the observers from onCreate and the grid set up in
     * onViewCreated.
     */
    private val resultAdapter = CourseAdapter()

    companion object Factory {
        // Builds a fragment with the given Bundle as its arguments; nothing in this class reads
        // them.
        fun newInstance(params: Bundle): SearchFragment {
            val fragment = SearchFragment()
            fragment.arguments = params
            return fragment
        }
    }


}
