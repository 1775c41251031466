/*
 * Shows the recordings of one seminar in a swipe-to-refresh list and opens a player screen when a
 * recording is tapped. onCreate reads the seminar JSON, a plain seminar id and a notification id
 * from the arguments. onActivityCreated then marks the notification read and records the worksheet
 * when those ids allow it, and resetPaging asks the LessonListPresenter for the seminar's
 * recordings. Results come back through showData, which replaces the list on a refresh and appends
 * otherwise. Both loading and the player intent take the seminar id from the parsed seminar when
 * there is one, and from the id argument otherwise.
 */
package app.lesson.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ViewIds
import app.api.request.PageRequest
import app.api.model.Recording
import app.api.model.Seminar
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.util.AppUtils
import com.ai.voa.R
import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity
import com.ai.voa.widget.GridRecyclerView

class SeminarRecordingsFragment : SwipeListFragment<List<Recording>, Recording>() {

    private var seminar: Seminar? = null
    /**
     * Stays -1 only when there are no arguments at all; a missing "id" key gives 0 from
     * Bundle.getInt, and both values fail the > 0 check below.
     */
    private var seminarId = -1

    private var notificationId = -1

    companion object Factory {
        fun newInstance(params: Bundle): SeminarRecordingsFragment {
            return SeminarRecordingsFragment().apply {
                arguments = params
            }
        }
    }

    override fun resetPaging() {
        super.resetPaging()
        // Only the seminar id is set here, with no page number or size. This reads seminar and
        // seminarId, so it must run after onCreate has filled them. Example: seminar null and
        // seminarId 42 load with seminarId 42L.
        val pageRequest = PageRequest()
        // Prefer the id of the passed seminar, else the plain id argument
        pageRequest.seminarId = seminar?.id ?: seminarId.toLong()
        viewModel.load(pageRequest)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Zero or negative ids, including the missing-key case, skip the read call.
        if (notificationId > 0) {
            viewModel.markNotificationRead(notificationId)
        }
        // At most one recordWorksheet call happens: by the plain id when no seminar was parsed, or
        // by the seminar's own id below. The cast holds because createViewModel returns a
        // LessonListPresenter.
        if (seminarId > 0 && seminar == null) {
            (viewModel as LessonListPresenter).recordWorksheet(seminarId)
        }
        seminar?.let {
            (viewModel as LessonListPresenter).recordWorksheet(it.id.toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = arguments?.getString("json") ?: ""
        seminar = AppUtils.JsonHelper.getInstance().fromJson(json, Seminar::class.java)
        seminarId = arguments?.getInt("id") ?: -1
        notificationId = arguments?.getInt("notification_id") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview)).also {
            it.addItemDecoration(SpacingItemDecoration(view.context, R.dimen.item_spacing))
        }
        if (adapter is ItemAdapter<*>) {
            @Suppress("UNCHECKED_CAST")
            (adapter as ItemAdapter<Recording>).listener = object : ItemAdapter.ItemClickListener<Recording> {
                override fun onItemClick(position: Int, data: Recording, viewId: Int) {
                    context?.let {
                        Intent(it, PlayerSeminarActivity::class.java).also { intent ->
                            intent.putExtra("json", AppUtils.JsonHelper.getInstance().toJson(data))
                            // Uses the same seminar-or-id choice as resetPaging, so the player
                            // gets the id the list was loaded with, passed as a Long.
                            intent.putExtra("id", seminar?.id ?: seminarId.toLong())
                            it.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun showData(items: List<Recording>) {
        // On a refresh the empty notice reflects this page alone and the list is replaced. A later
        // page only appends, so an empty later page leaves the notice and the existing rows as
        // they are.
        if (isRefresh) {
            if (items.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).also {
                    it.visibility = View.VISIBLE
                    it.text = "Nội dung trống"
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).also {
                    it.visibility = View.GONE
                }
            }
            adapter.replaceItems(items)
        } else {
            adapter.addItems(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        // The first load goes through resetPaging, the same path as a refresh.
        resetPaging()
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createAdapter(): BaseRecyclerAdapter<Recording> {
        return LessonListAdapter()
    }

    override fun createViewModel(): ListViewModel<List<Recording>> {
        return getViewModel(LessonListPresenter::class.java, false)
    }
}
