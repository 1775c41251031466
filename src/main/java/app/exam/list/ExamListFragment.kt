/*
 * Shows a paged list of exams in a vertical list, 20 per page. resetPaging loads page 1, and
 * onScrolled loads the following page after clearing isRefresh. showData replaces the adapter's
 * items and updates the empty notice on a refresh, and appends otherwise. A click opens
 * ExamDetailActivity with the exam's id. Unlike the course and home lists, it keeps no scroll
 * offset and has no MainViewModel.
 */
package app.exam.list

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
import app.api.model.Exam
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import com.ai.voa.R
import com.ai.voa.ui.exam.detail.ExamDetailActivity
import com.ai.voa.widget.GridRecyclerView

class ExamListFragment : SwipeListFragment< List< Exam >, Exam >() {

    override fun resetPaging() {
        super.resetPaging()
        viewModel.load( PageRequest().apply {
            pageSize = 20
            page = 1
        } )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated( view, savedInstanceState )
        view.findViewById<GridRecyclerView>( R.id.view_recyclerview ).addItemDecoration(
            SpacingItemDecoration( view.context, R.dimen.item_spacing, true, true, 0 ) )
        ( adapter as? ItemAdapter< Exam > )?.listener = object : ItemAdapter.ItemClickListener< Exam > {
            override fun onItemClick(position: Int, item: Exam, viewType: Int) {
                // Drops clicks while the fragment has no context, because requireView below would
                // throw if the view is gone.
                if ( context == null ) return
                // The intent is built and started from the list view's own context
                val intent = Intent( requireView().findViewById<GridRecyclerView>( R.id.view_recyclerview ).context, ExamDetailActivity::class.java )
                // The id is read through the id() method here, while the other lists read an id
                // property.
                intent.putExtra( "id", item.id() )
                requireView().findViewById<GridRecyclerView>( R.id.view_recyclerview ).context.startActivity( intent )
            }
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager
        = LinearLayoutManager( context, RecyclerView. VERTICAL, false )

    override fun onScrolled(page: Int) {
        // Clearing the flag makes showData append the next page, for example page 2 after page 1.
        isRefresh = false
        viewModel.load( PageRequest().apply {
            pageSize = 20
            this.page = page + 1
        } )
    }

    override fun showData(data: List<Exam>) {
        if ( isRefresh ) {
            if ( data.isEmpty() ) {
                // The notice text is a fixed string set only when a refresh returns no exams.
                with( requireView().findViewById<TextView>( R.id.view_empty_result_notice ) ) {
                    visibility = View.VISIBLE
                    text = "Nội dung trống"
                }
            } else {
                requireView().findViewById<TextView>( R.id.view_empty_result_notice ).visibility = View.GONE
            }
            adapter.replaceItems( data )
        } else adapter.addItems( data )
    }

    /**
     * Returns null before the fragment's view exists and after it is destroyed, since view is null
     * then.
     */
    override fun findViewById(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //region [ Function ]
    override fun initView() {
        resetPaging()
    }

    override fun createViewModel(): ListViewModel< List< Exam > > = provideViewModel( ExamListViewModel::class.java, shared = false )
    override fun createAdapter(): BaseRecyclerAdapter< Exam > = ExamListAdapter()
    //endregion
}
