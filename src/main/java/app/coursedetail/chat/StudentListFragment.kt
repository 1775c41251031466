/*
 * Shows a list of ChatMessage rows loaded through a ChatListPresenter view model. initView
 * triggers the first load by calling resetPaging, which sends a new CourseRequest. showData
 * replaces the rows and toggles the empty notice while isRefresh is set, and appends once
 * onScrolled has cleared it. Tapping a row only shows a fixed message.
 */
package app.coursedetail.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api.request.CourseRequest
import app.api.model.ChatMessage
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.ViewIds.view_empty_result_notice

class StudentListFragment : SwipeListFragment<List<ChatMessage>, ChatMessage>() {

    companion object {
        fun newInstance(params: Bundle): StudentListFragment {
            val fragment = StudentListFragment()
            fragment.arguments = params
            return fragment
        }
    }

    /**
     * Taken from the "id" argument as an Int and widened to Long. It is -1 when the fragment has
     * no arguments, but 0 when arguments exist without that key, since Bundle.getInt defaults to
     * 0.
     */
    private var itemId: Long = -1L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = arguments?.getInt("id")?.toLong() ?: -1L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<ChatMessage>).listener = object : ItemAdapter.ItemClickListener<ChatMessage> {
                override fun onItemClick(position: Int, data: ChatMessage, viewType: Int) {
                    // The message is shown only while the fragment is attached to a context.
                    if (context != null) {
                        showMessage("Tính năng đang phát triển")
                    }
                }
            }
        }
    }

    /**
     * Example: a refreshed empty result shows the notice and clears the rows. A later non-refresh
     * result of 5 rows is appended, and the notice stays as it was.
     */
    override fun showData(data: List<ChatMessage>) {
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(view_empty_result_notice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(view_empty_result_notice).text = "Nội dung trống"
            } else requireView().findViewById<TextView>(view_empty_result_notice).visibility = View.GONE
            adapter.replaceItems(data)
        } else adapter.addItems(data)

    }

    /**
     * Looks views up in the fragment's current view, so it returns null when there is no view, as
     * before the view is created or after it is destroyed.
     */
    override fun findViewById(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Each reset sends a new CourseRequest that has no fields set here.
     */
    override fun resetPaging() {
        super.resetPaging()
        val request = CourseRequest()
        viewModel.load(request)
    }

    override fun initView() {
        resetPaging()
    }

    override fun createAdapter(): BaseRecyclerAdapter<ChatMessage> {
        return ChatAdapter()
    }

    override fun createViewModel(): ListViewModel<List<ChatMessage>> {
        return provideViewModel(ChatListPresenter::class.java, false)
    }

    /**
     * Được gọi sau khi scroll đến cuối list
     * @param page số trang đã load.
     */
    override fun onScrolled(page: Int) {
        // Clearing isRefresh makes the next showData append its rows instead of replacing the
        // list.
        isRefresh = false
    }
}
