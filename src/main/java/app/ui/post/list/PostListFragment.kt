/*
 * Lists articles, imported under the alias Post, in pages of 20 from a ViewedArtsLoader view
 * model, and starts PostDetailActivity when a row is tapped. onResume calls resetPaging, which
 * loads page 1, and onScrolled loads page + 1 after setting isRefresh to false. showData uses
 * isRefresh to choose between replacing the whole list, with the empty-result notice shown or
 * hidden, and appending the new page. The item click listener is wired in onViewCreated, and only
 * when the adapter is an ItemAdapter.
 */
package app.ui.post.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.voa.R
import app.ViewIds
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.api.request.PageRequest
import app.api.model.Article as Post
import app.list.widget.BaseRecyclerAdapter
import app.list.widget.SpacingItemDecoration
import app.post.PostAdapter
import com.ai.voa.ui.post.detail.PostDetailActivity
import com.ai.voa.widget.GridRecyclerView

class PostListFragment : SwipeListFragment<List<Post>, Post>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground restarts paging from the first page.
        resetPaging()
    }

    override fun resetPaging() {
        super.resetPaging()
        // Without an attached context the load is skipped and no request is made.
        context?.run {
            val request = PageRequest()
            request.pageSize = 20
            request.page = 1
            viewModel.load(request)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<GridRecyclerView>(ViewIds.view_recyclerview).addItemDecoration(
            SpacingItemDecoration(
                view.context,
                R.dimen.item_spacing,
                true,
                true,
                0
            )
        )
        // The cast to ItemAdapter<Post> is unchecked; the type argument is taken on trust from
        // createAdapter, which returns a PostAdapter.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Post>).listener = object :
                ItemAdapter.ItemClickListener<Post> {
                override fun onItemClick(position: Int, data: Post, viewId: Int) {
                    val intent = Intent(context, PostDetailActivity::class.java)
                    // The id is converted with toInt, so the detail screen receives an int under
                    // the "id" key.
                    intent.putExtra("id", data.id.toInt())
                    startActivity(intent)
                }
            }
        }
    }

    override fun createViewModel(): ListViewModel<List<Post>> =
        obtainViewModel(ViewedArtsLoader::class.java, false)


    /**
     * Rows are laid out in one vertical column by a LinearLayoutManager.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createAdapter(): BaseRecyclerAdapter<Post> {
        return PostAdapter()
    }

    override fun onScrolled(page: Int) {
        // With isRefresh false, the page that arrives in showData is appended to the existing
        // items.
        isRefresh = false
        context?.run {
            val request = PageRequest()
            request.pageSize = 20
            // For example, onScrolled(3) requests page 4 with 20 items.
            request.page = page + 1
            viewModel.load(request)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list type argument is read but its value is not used
        arguments?.getInt("type", 5)
    }

    override fun showData(data: List<Post>) {
        // A refresh result replaces all items; when it is empty, the notice is made visible with a
        // fixed text, otherwise it is hidden.
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).text = "Nội dung trống"
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility = View.GONE
            }
            adapter.replaceItems(data)
        } else {
            // Later pages are added without touching the empty notice.
            adapter.addItems(data)
        }
    }

    override fun initView() {
    }

    companion object {

        /**
         * Get instance
         *
         * @param params Fragment arguments
         * @return [PostListFragment]
         */
        fun newInstance(params: Bundle): PostListFragment {
            // The bundle is kept as the fragment arguments; onCreate looks up "type" in it.
            val fragment = PostListFragment()
            fragment.arguments = params
            return fragment
        }
    }

}
