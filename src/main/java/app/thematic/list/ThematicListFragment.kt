/*
 * Shows a swipe-refreshable vertical list of thematic items, loaded in pages of 20. resetPaging
 * asks for page 1 and runs on every resume, so coming back to the screen reloads from the start.
 * Scrolling asks for later pages with isRefresh cleared. showData either replaces the items and
 * toggles the empty notice, or appends them. Tapping an item opens ThematicItemActivity with that
 * item's id.
 */
package app.thematic.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.request.PageRequest
import app.api.model.Thematic
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.thematic.ThematicAdapter
import com.ai.voa.R
import com.ai.voa.ui.thematic.list.ThematicItemActivity
import com.ai.voa.widget.GridRecyclerView

/**
 * The first type argument is what the view model emits; the second is the adapter's item type.
 */
class ThematicListFragment : SwipeListFragment<List<Thematic>, Thematic>() {

    companion object {
        /**
         * Stores the bundle as the fragment's arguments; onCreate reads an int "type" from it,
         * defaulting to 2.
         */
        fun newInstance(params:Bundle):ThematicListFragment {
            val fragment=ThematicListFragment()
           fragment.arguments=params
            return fragment
        }
    }

    override fun resetPaging() {
        super.resetPaging()
        // Skips the request while the fragment is detached from a context.
        if (context!=null) {
            val pageRequest= PageRequest()
            pageRequest.pageSize= 20
            pageRequest.page= 1
            viewModel.loadPage(pageRequest)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView=requireView().findViewById<GridRecyclerView>(R.id.view_recyclerview)
        recyclerView.addItemDecoration(SpacingItemDecoration(view.context,R.dimen.item_spacing, true, true, 0))
        (adapter as? ItemAdapter<Thematic>)?.listener=object : ItemAdapter.ItemClickListener<Thematic> {
            // Set only when the adapter is an ItemAdapter; otherwise taps do nothing.
            override fun onItemClick(id: Int, data: Thematic, position: Int) {
                val intent=Intent(context,ThematicItemActivity::class.java)
                // The detail screen receives the item id under the extra key "id".
                intent.putExtra("id",data.id)
                startActivity(intent)
            }
        }
    }

    override fun initView() {
    }

    override fun createAdapter(): BaseRecyclerAdapter<Thematic> {
        return ThematicAdapter()
    }

    override fun createViewModel(): ListViewModel<List<Thematic>> {
        return provideViewModel(ViewedThemesLoader::class.java, false)
    }


    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL,false)
    }

    override fun onScrolled(page: Int) {
        // Clearing isRefresh makes showData append this page instead of replacing the list.
        isRefresh = false
        if (context!=null) {
            val pageRequest= PageRequest()
            pageRequest.pageSize= 20
            // The request asks for the page after the listener's, so a page of 3 requests page 4.
            pageRequest.page= page+1
            viewModel.loadPage(pageRequest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        val viewType = args?.getInt("type", 2)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showData(data: List<Thematic>) {
        // isRefresh chooses between replace and append. Only a refresh touches the empty notice,
        // so an empty later page leaves it as it was.
        if (isRefresh){
            if (data.isEmpty()){
                requireView()!!.findViewById<TextView>(R.id.view_empty_result_notice).visibility=TextView.VISIBLE
                requireView()!!.findViewById<TextView>(R.id.view_empty_result_notice).text="Nội dung trống"
            }else{
                requireView()!!.findViewById<TextView>(R.id.view_empty_result_notice).visibility=TextView.GONE
            }
            adapter.replaceItems(data)
        }else{
            adapter.addItems(data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume as well, so this is what performs the initial load.
        resetPaging()
       
    }
}
