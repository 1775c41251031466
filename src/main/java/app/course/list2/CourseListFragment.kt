/*
 * Shows a paged list of courses in a vertical list built on SwipeListFragment. The first load goes
 * through MyCoursesPresenter when initView calls resetPaging. showData uses the base class's
 * isRefresh flag to choose between replacing the adapter's items and appending to them. A click on
 * a row opens CourseActivity for that course. Each vertical scroll updates a running offset that
 * is passed to the MainViewModel.
 */
package app.course.list2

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
import app.api.request.PageRequest
import app.api.model.Course
import app.course.detail.CourseAdapter
import app.ui.main.MainViewModel
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import com.ai.voa.R
import com.ai.voa.ui.course.CourseActivity
import com.ai.voa.widget.GridRecyclerView

class CourseListFragment : SwipeListFragment< List< Course >, Course >() {
    private lateinit var mainViewModel: MainViewModel
    /**
     * Running sum of every vertical scroll delta this fragment receives; it is private and nothing
     * here resets it.
     */
    private var scrollY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onViewCreated installs the scroll listener that
        // reports to it.
        mainViewModel = provideViewModel( MainViewModel::class.java, shared = true )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated( view, savedInstanceState )
        view.findViewById<GridRecyclerView>( R.id.view_recyclerview )!!.addItemDecoration(
                SpacingItemDecoration( view.context, R.dimen.item_spacing, true, true, 0 ) )
        ( adapter as? ItemAdapter< Course > )?.listener = object : ItemAdapter.ItemClickListener< Course > {
            override fun onItemClick(position: Int, item: Course, viewType: Int) {
                val context = this@CourseListFragment.context
                // A click can arrive after the fragment is detached; the context is then null and
                // the click is dropped.
                if ( context == null ) return
                val intent = Intent( context, CourseActivity::class.java )
                intent.putExtra( "id", item.id )
                // HomeListFragment opens the same activity with type false, so the activity can
                // tell which of the two lists started it.
                intent.putExtra( "type", true )
                context.startActivity( intent )
            }
        }
        view.findViewById<GridRecyclerView>( R.id.view_recyclerview )!!.addOnScrollListener( object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is the change since the last callback, so dy 30 then -10 leaves scrollY at
                // 20, and each new total goes to logInt.
                scrollY += dy
                mainViewModel.logInt( scrollY )
            }
        } )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager
            = LinearLayoutManager( context, RecyclerView. VERTICAL, false )

    override fun showData(data: List<Course>) {
        // Only a refresh shows or hides the empty notice, so an empty later page leaves the notice
        // as the first page set it.
        if ( isRefresh ) {
            if ( data.isEmpty() ) {
                with( requireView().findViewById<TextView>( R.id.view_empty_result_notice )!! ) {
                    visibility = View.VISIBLE
                    text = "Nội dung trống"
                }
            } else {
                requireView().findViewById<TextView>( R.id.view_empty_result_notice )!!.visibility = View.GONE
            }
            adapter.replaceItems( data )
        } else adapter.addItems( data )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    //region [ Function ]
    override fun resetPaging() {
        super.resetPaging()
        // A default PageRequest with no page or size set, unlike the home and exam lists, which
        // ask for page 1 with 20 items.
        viewModel.load( PageRequest() )
    }

    override fun initView() {
        resetPaging()
    }

    override fun createViewModel(): ListViewModel< List< Course > > = provideViewModel( MyCoursesPresenter::class.java, shared = false )
    /**
     * CourseAdapter also backs the course detail screen; its three arguments are passed through
     * unchanged.
     */
    override fun createAdapter(): BaseRecyclerAdapter< Course > = CourseAdapter( 0F, 0F, 3 )
    //endregion
}
