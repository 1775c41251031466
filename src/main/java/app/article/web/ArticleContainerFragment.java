/*
 * Hosts an article screen: it parses the article passed as a "json" intent extra to title and
 * style the toolbar, then puts an ArticleWebFragment into R.id.view_main_content and hands it this
 * fragment's arguments. Toolbar views come from findCachedView, which memoizes findViewById per id
 * until onDestroyView clears the map. Once the activity exists, it observes getPostDetail on a
 * PostListPresenter, so a detail loaded later replaces the toolbar title. ArticleWebFragment asks
 * its presenter for that detail when it has no article of its own. The back button closes the
 * activity through BackClickListener.
 */
package app.article.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.api.model.Article;
import app.post.PostListPresenter;
import app.ui.base.BaseActionBarFragment;
import app.util.JsonHelper;
import app.ViewIds;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArticleContainerFragment extends BaseActionBarFragment {
    public static final Companion Companion = new Companion(null);
    public Article article;
    /**
     * Created lazily by findCachedView; keys are boxed view ids and values are the views found
     * under getView().
     */
    public HashMap viewCache;
    public PostListPresenter viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The presenter is fetched once the activity exists, and the observer is tied to this
        // fragment's lifecycle, so it stops receiving updates when the fragment is destroyed.
        viewModel = getViewModel(PostListPresenter.class, true);
        viewModel.getPostDetail().observe(this, new Observer<Article>() {
            @Override
            public void onChanged(Article loaded) {
                // A null emission leaves the title set in onViewCreated in place.
                if (loaded != null) {
                    ((AppToolbar)findCachedView(ViewIds.toolbar)).setCustomTitle(loaded.title);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        super.onViewCreated(view, savedInstanceState);
        Activity activity = this.getActivity();

        String json = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                json = intent.getStringExtra("json");
            }
        }

        // A missing activity, intent or extra leaves json null; Gson then returns a null article,
        // and the title step below is skipped.
        article = JsonHelper.getGson().fromJson(json, Article.class);
        ((AppToolbar)findCachedView(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        AppToolbar toolbar = (AppToolbar)findCachedView(ViewIds.toolbar);
        toolbar.setLeftButtonIcon(R.drawable.ic_left_arrow);
        ((AppToolbar)findCachedView(ViewIds.toolbar)).setLeftButtonVisible(true);
        ((AppToolbar)findCachedView(ViewIds.toolbar)).setLeftButtonClickListener(new BackClickListener(this));
        if (article != null) {
            toolbar = (AppToolbar)findCachedView(ViewIds.toolbar);
            // A parsed article without a title still sets the toolbar title, to an empty string.
            String title = "";
            Article current = article;
            if(current != null && current.title != null)
                title = current.title;

            toolbar.setCustomTitle(title);
        }

        ((AppToolbar)findCachedView(ViewIds.toolbar)).getTitleView().setSingleLine();
        ((AppToolbar)findCachedView(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        ArticleWebFragment.Companion webFragmentFactory = ArticleWebFragment.Companion;
        Bundle args = this.getArguments();
        // The child always gets a Bundle, so its getArguments() is non-null, and keys such as
        // "json", "id" and "notification_id" pass through unchanged.
        if (args == null) {
            args = new Bundle();
        }

        transaction.replace(R.id.view_main_content, webFragmentFactory.newInstance(args), (String)null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run when the view is destroyed, or a recreated view would be served views from the
        // old hierarchy out of the cache.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        // A null lookup result is stored too, but it reads back as null, so the next call searches
        // again; before the view exists, nothing is cached and null is returned.
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    public static final class Companion {
        @NotNull
        public final ArticleContainerFragment newInstance(@NotNull Bundle params) {
            Intrinsics.checkParameterIsNotNull(params, "params");

            ArticleContainerFragment fragment = new ArticleContainerFragment();
            fragment.setArguments(params);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
