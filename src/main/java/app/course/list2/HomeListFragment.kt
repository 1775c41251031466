/*
 * Shows a paged home feed of bulletin board items. resetPaging asks for page 1 with 20 items, and
 * onScrolled asks for the next page. Before paging, onScrolled clears isRefresh so that showData
 * appends the page instead of replacing the list. A click checks the item's contentType and opens
 * one of seven detail activities with the item's id. Scroll deltas are added into scrollY and
 * passed to the MainViewModel, the same way the course list does it.
 */
package app.course.list2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.api.request.PageRequest
import app.api.model.BulletinBoardItem
import app.ui.main.MainViewModel
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import com.ai.voa.R
import com.ai.voa.ui.course.CourseActivity
import com.ai.voa.ui.exam.detail.ExamDetailActivity
import com.ai.voa.ui.library.detail.LibraryDetailActivity
import com.ai.voa.ui.live.detail.LiveStreamDetailActivity
import com.ai.voa.ui.post.detail.PostDetailActivity
import com.ai.voa.ui.seminar.list.SeminarRecordingsActivity
import com.ai.voa.ui.thematic.list.ThematicItemActivity
import com.ai.voa.widget.GridRecyclerView

class HomeListFragment : SwipeListFragment< List< BulletinBoardItem >, BulletinBoardItem >() {

    private lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = provideViewModel( MainViewModel::class.java, shared = true )
    }

    override fun resetPaging() {
        super.resetPaging()
        // Page numbering starts at 1, and both this request and the ones from onScrolled use the
        // same page size of 20.
        viewModel.load( PageRequest().apply {
            pageSize = 20
            page = 1
        } )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated( view, savedInstanceState )
        view.findViewById<GridRecyclerView>( R.id.view_recyclerview )!!.addItemDecoration(
            SpacingItemDecoration( view.context, R.dimen.item_spacing, true, true, 0 ) )
        ( adapter as? ItemAdapter< BulletinBoardItem > )?.listener = object : ItemAdapter.ItemClickListener< BulletinBoardItem > {
            override fun onItemClick(position: Int, item: BulletinBoardItem, viewType: Int) {
                val context = this@HomeListFragment.context
                if ( context == null ) return
                val intent: Intent
                // The content type decides which detail screen opens
                when( item.contentType() ) {
                    // Each branch assigns intent exactly once. The else branch returns, because
                    // Kotlin requires intent to be set on every path that reaches the
                    // startActivity call below, and it also means unknown content types do
                    // nothing.
                    0 -> {
                        intent = Intent( context, LiveStreamDetailActivity::class.java )
                        intent.putExtra( "id", item.id )
                    }
                    1 -> {
                        intent = Intent( context, CourseActivity::class.java )
                        intent.putExtra( "id", item.id )
                        // CourseListFragment passes true here for the same activity.
                        intent.putExtra( "type", false )
                    }
                    2 -> {
                        intent = Intent( context, ThematicItemActivity::class.java )
                        intent.putExtra( "id", item.id )
                    }
                    3 -> {
                        intent = Intent( context, ExamDetailActivity::class.java )
                        intent.putExtra( "id", item.id )
                    }
                    4 -> {
                        intent = Intent( context, LibraryDetailActivity::class.java )
                        intent.putExtra( "id", item.id )
                    }
                    5 -> {
                        intent = Intent( context, PostDetailActivity::class.java )
                        intent.putExtra( "id", item.id )
                        // Type 5 starts through the fragment's own startActivity and returns
                        // early, so it never reaches the context.startActivity call at the end.
                        startActivity( intent )
                        return
                    }
                    6 -> {
                        intent = Intent( context, SeminarRecordingsActivity::class.java )
                        intent.putExtra( "id", item.id )
                    }
                    else -> return
                }
                context.startActivity( intent )
            }
        }
        view.findViewById<GridRecyclerView>( R.id.view_recyclerview )!!.addOnScrollListener( object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // scrollY is declared at the bottom of the class, and it only ever grows or
                // shrinks by each callback's dy.
                scrollY += dy
                mainViewModel.logInt( scrollY )
            }
        } )
    }

    /**
     * Loads the page after the number given, so 1 leads to a request for page 2 with 20 items.
     */
    override fun onScrolled(page: Int) {
        // Must be cleared before the load so that showData treats the result as an extra page and
        // calls addItems.
        isRefresh = false
        viewModel.load( PageRequest().apply {
            pageSize = 20
            this.page = page + 1
        } )
    }

    override fun showData(data: List<BulletinBoardItem>) {
        // A refresh replaces the items and updates the empty notice. Any other page is appended
        // and leaves the notice alone.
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
    override fun initView() {
        resetPaging()
    }

    override fun createViewModel(): ListViewModel< List< BulletinBoardItem > > = provideViewModel( HomePresenter::class.java, shared = false )
    /**
     * HomeAdapter produces the items whose contentType decides the click target above.
     */
    override fun createAdapter(): BaseRecyclerAdapter< BulletinBoardItem > = HomeAdapter()

    private var scrollY = 0
    //endregion
}
