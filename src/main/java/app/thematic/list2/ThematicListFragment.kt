/*
 * Shows one thematic entry's items as a paged, refreshable grid and opens a detail screen when an
 * item is tapped. onCreate reads the arguments. resetPaging loads pages keyed by the entry's id,
 * and showData either replaces the list or appends to it. Once the activity exists, the
 * notification is marked read and the view is recorded through the same presenter that loads the
 * pages.
 */
package app.thematic.list2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ViewIds
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.api.request.PageRequest
import app.api.model.Thematic
import app.api.model.ThematicItem
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.util.JsonHelper
import com.ai.voa.R
import com.ai.voa.ui.thematic.detail.ThematicDetailActivity
import com.ai.voa.widget.GridRecyclerView

class ThematicListFragment : SwipeListFragment<List<ThematicItem>, ThematicItem>() {

    /**
     * Parsed from the json argument; when present, its id takes precedence over itemId.
     */
    private var item: Thematic? = null
    private var itemId = -1
    private var notificationId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val json = arguments?.getString("json") ?: ""
        // Bundle.getInt yields 0 for a missing key, so -1 appears only when there are no arguments
        // at all; both values fail the later > 0 checks.
        itemId = arguments?.getInt("id") ?: -1
        item = JsonHelper.getGson().fromJson(json, Thematic::class.java)
        notificationId = arguments?.getInt("notification_id") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<GridRecyclerView>(ViewIds.view_recyclerview).run {
            addItemDecoration(SpacingItemDecoration(view.context, R.dimen.item_spacing))
        }

        // The cast assumes ThematicItem elements, which matches the adapter built in
        // createAdapter.
        if (adapter is ItemAdapter<*>) {
            val itemAdapter = adapter as ItemAdapter<ThematicItem>
            itemAdapter.listener = object : ItemAdapter.ItemClickListener<ThematicItem> {
                override fun onItemClick(position: Int, data: ThematicItem, extra: Int) {
                    // Nothing opens if the fragment is detached; the tapped item reaches the
                    // detail screen as JSON under the json extra.
                    context?.let {
                        val intent = Intent(it, ThematicDetailActivity::class.java)
                        intent.putExtra("json", JsonHelper.getGson().toJson(data))
                        it.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Item id 7 with itemId 3 loads parent 7; without a parsed item, parent 3 is loaded.
     */
    override fun resetPaging() {
        super.resetPaging()

        val params = PageRequest()
        params.parentId = item?.id ?: itemId
        viewModel.loadPage(params)
    }

    override fun initView() {
        resetPaging()
    }

    override fun createViewModel(): ListViewModel<List<ThematicItem>> {
        // onActivityCreated casts viewModel to ThematicPresenter, so this must keep returning that
        // type.
        return viewModelOf<ThematicPresenter>(unique = false)
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createAdapter(): BaseRecyclerAdapter<ThematicItem> {
        return LessonAdapter()
    }

    override fun showData(data: List<ThematicItem>) {
        // Only a refresh replaces the list and updates the empty notice; later pages are appended
        // and leave the notice as it was.
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).apply {
                    visibility = View.VISIBLE
                    text = "Nội dung trống"
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).apply {
                    visibility = View.GONE
                }
            }
            adapter.replaceItems(data)
        } else {
            adapter.addItems(data)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (notificationId > 0){
            viewModel.markNotificationRead(notificationId)
        }
        // The id is recorded only without a parsed item, so a view is recorded once when both are
        // supplied.
        if (itemId > 0 && item == null){
            (viewModel as ThematicPresenter).recordThematicView(itemId)
        }

        item?.let { item ->
            (viewModel as ThematicPresenter).recordThematicView(item.id)
        }
    }

    companion object {
        /**
         * The bundle should carry the json, id and notification_id keys that onCreate reads.
         */
        fun newInstance(params: Bundle): ThematicListFragment {
            val fragment = ThematicListFragment()
            fragment.arguments = params
            return fragment
        }
    }
}
