/*
 * Shows a paged, swipe-refreshable list of articles and opens a detail screen for the article the
 * user taps. resetPaging asks the view model for page 1 with 20 items. onScrolled clears isRefresh
 * and asks for the page after the given one. showData then reads isRefresh to choose whether to
 * replace the adapter's items or append to them. initView starts the first load by calling
 * resetPaging.
 */
package app.post

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ViewIds
import app.api.model.Article
import app.api.request.PageRequest
import app.base.list.ItemAdapter
import app.base.list.ListViewModel
import app.base.list.SwipeListFragment
import app.list.widget.BaseRecyclerAdapter
import app.util.JsonHelper
import com.ai.voa.ui.post.detail.PostDetailActivity

class PostListFragment : SwipeListFragment<List<Article>, Article>() {

    /**
     * Runs the base reset first, then requests page 1 with 20 items; no request is made while the
     * fragment has no context.
     */
    override fun resetPaging() {
        super.resetPaging()
        if (context != null) {
            val req = PageRequest()
            req.pageSize = 20
            req.page = 1
            viewModel.load(req)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is set only when the adapter from createAdapter is an ItemAdapter,
        // and the cast to ItemAdapter<Article> is unchecked.
        if (adapter is ItemAdapter<*>) {
            (adapter as ItemAdapter<Article>).listener = object : ItemAdapter.ItemClickListener<Article> {
                override fun onItemClick(position: Int, item: Article, viewType: Int) {
                    if (context != null) {
                        val intent = Intent(context, PostDetailActivity::class.java)
                        // The whole article goes to the detail screen as a Gson JSON string under
                        // the "json" key, so the receiving side has to parse the same Article
                        // shape.
                        intent.putExtra("json", JsonHelper.getGson().toJson(item))
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Clearing isRefresh first makes showData append this page instead of replacing the list; for
     * example, page 2 requests page 3 with 20 items.
     */
    override fun onScrolled(page: Int) {
        isRefresh = false
        if (context != null) {
            val req = PageRequest()
            req.pageSize = 20
            req.page = page + 1
            viewModel.load(req)
        }
    }

    override fun showData(data: List<Article>) {
        // Only a refresh shows or hides the empty notice, using a fixed text; an empty page from
        // scrolling appends nothing and leaves the notice as it was.
        if (isRefresh) {
            if (data.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).text =
                    "Nội dung trống"
            } else {
                requireView().findViewById<TextView>(ViewIds.view_empty_result_notice).visibility =
                    View.GONE
            }
            adapter.replaceItems(data)
        } else {
            adapter.addItems(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        resetPaging()
    }

    override fun findViewById(id: Int): View? = `_$_findCachedViewById`(id)

    override fun createAdapter(): BaseRecyclerAdapter<Article> {
        return PostAdapter()
    }

    override fun createViewModel(): ListViewModel<List<Article>> {
        return obtainViewModel(PostListPresenter::class.java, false)
    }

}
