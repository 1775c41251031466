/*
 * Shows notifications as a paged list and routes a tapped one to the screen named by its target
 * type. Loading starts in onResume rather than initView, so page 1 is fetched again each time the
 * fragment resumes, for example on return from a detail screen. onScrolled then fetches later
 * pages with isRefresh cleared, so showData appends them. A tap passes the notification id, target
 * id and target type to openNotificationTarget, which builds an intent with id extras for one of
 * seven activities.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.ViewIds
import app.api.request.PageRequest
import app.api.model.Notification
import com.ai.voa.ui.course.CourseActivity
import com.ai.voa.ui.exam.detail.ExamDetailActivity
import com.ai.voa.ui.library.detail.LibraryDetailActivity
import com.ai.voa.ui.live.detail.LiveStreamDetailActivity
import com.ai.voa.ui.post.detail.PostDetailActivity
import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity
import com.ai.voa.ui.thematic.list.ThematicItemActivity

class NotificationListFragment : SwipeListFragment<List<Notification>, Notification>() {

    override fun resetPaging() {
        super.resetPaging()
        // No request is made while the fragment has no context, but super.resetPaging runs either
        // way.
        if (context != null) {
            val request =
                PageRequest().apply {
                    pageSize = 20
                    page = 1
                }
            viewModel.load(request)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (adapter as? ItemAdapter<Notification>)?.let {
            it.listener =
                object : ItemAdapter.ItemClickListener<Notification> {
                    override fun onItemClick(position: Int, data: Notification, index: Int) {
                        // Taps after detaching are ignored. A null target type is sent as -1,
                        // which matches no branch in openNotificationTarget, so nothing opens.
                        context?.let { ctx ->
                            openNotificationTarget(
                                ctx,
                                data.notificationId,
                                data.targetId,
                                data.targetType ?: -1
                            )
                        }
                    }
                }
        }
    }

    override fun onScrolled(currentPage: Int) {
        isRefresh = false
        if (context != null) {
            val request =
                PageRequest().apply {
                    pageSize = 20
                    // The next page is currentPage + 1, so page 4 follows page 3, at the 20-item
                    // size resetPaging uses.
                    page = currentPage + 1
                }

            viewModel.load(request)
        }
    }

    override fun showData(data: List<Notification>) {
        if (isRefresh) {
            // The !! throws if the layout has no view with this id.
            val emptyNotice: TextView = requireView().findViewById<TextView>(ViewIds.view_empty_result_notice)!!
            // On refresh the notice is shown only for an empty first page. Later pages go straight
            // to addItems.
            if (data.isEmpty()) {
                emptyNotice.visibility = View.VISIBLE
                emptyNotice.setText("N\u1ed9i dung tr\u1ed1ng")
            } else {
                emptyNotice.visibility = View.GONE
            }

            adapter.replaceItems(data)
        } else {
            adapter.addItems(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on the first resume and every later one, so the list reloads from page 1
        // whenever the screen comes back into view.
        resetPaging()
    }

    // The first page loads in onResume, which follows; loading it here as well let the two
    // answers race the next page's and show the list twice.
    override fun initView() {
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createAdapter(): BaseRecyclerAdapter<Notification> = NotificationAdapter()

    override fun createViewModel(): ListViewModel<List<Notification>> {
        return obtainViewModel(NotificationPresenter::class.java, false)
    }

    // Opens the detail screen matching the notification's target type; unknown types do nothing.
    fun openNotificationTarget(
        context: Context,
        notificationId: Int,
        targetId: Int,
        targetType: Int
    ) {
        // Each case sends targetId under "id" and notificationId under "notification_id". For
        // example, targetType 3 opens ExamDetailActivity.
        when (targetType) {
            0 ->
                startActivity(
                    Intent(context, LiveStreamDetailActivity::class.java).apply {
                        putExtra("id", targetId)
                        putExtra("notification_id", notificationId)
                    }
                )
            1 ->
                startActivity(
                    Intent(context, CourseActivity::class.java).apply {
                        putExtra("id", targetId)
                        putExtra("notification_id", notificationId)
                        // Only the course screen gets the extra "type" flag, which is always false
                        // here.
                        putExtra("type", false)
                    }
                )
            2 ->
                startActivity(
                    Intent(context, ThematicItemActivity::class.java).apply {
                        putExtra("id", targetId)
                        putExtra("notification_id", notificationId)
                    }
                )
            3 ->
                startActivity(
                    Intent(context, ExamDetailActivity::class.java).apply {
                        putExtra("id", targetId)
                        putExtra("notification_id", notificationId)
                    }
                )
            4 ->
                startActivity(
                    Intent(context, LibraryDetailActivity::class.java).apply {
                        putExtra("id", targetId)
                        putExtra("notification_id", notificationId)
                    }
                )
            5 ->
                startActivity(
                    Intent(context, PostDetailActivity::class.java).apply {
                        putExtra("id", targetId)
                        putExtra("notification_id", notificationId)
                    }
                )
            6 ->
                startActivity(
                    Intent(context, PlayerSeminarActivity::class.java).apply {
                        // Only this case stores id as a Long, so the seminar screen has to read a
                        // Long extra, while the other screens get an Int.
                        putExtra("id", targetId.toLong())
                        putExtra("notification_id", notificationId)
                    }
                )
        }
    }

}
