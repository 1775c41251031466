/*
 * Host screen that reads a title from the activity's intent, shows it in a dark toolbar with a
 * back arrow, and places a WebPlayerFragment in its content container. Toolbar views come from
 * findCachedViewById, whose memoized lookups last until onDestroyView clears them. Its own
 * arguments are passed unchanged to the child, so the creator must put the page URL there.
 */
package app.webplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ViewIds;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleFragment extends BaseActionBarFragment implements SearchAware {
    /**
     * Empty until onViewCreated and never null, since a missing extra leaves the empty string.
     */
    public String title = "";
    public HashMap viewCache;
    public static final Companion companion = new Companion(null);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        String title2 = "";
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // The title comes from the host activity's intent under TITLE_EXTRA, not from the
                // fragment arguments; no activity, no intent or no extra all give an empty title.
                String stringExtra = intent.getStringExtra("TITLE_EXTRA");
                if (stringExtra != null) {
                    title2 = stringExtra;
                }
            }
        }
        this.title = title2;
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setCustomTitle(this.title);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonEnabled(true);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new BackClickListener(this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setDividerEnabled(false);
        if (hasRestoredChild()) {
            return; // the child the manager restored with the view is kept
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        WebPlayerFragment.Companion companion2 = WebPlayerFragment.companion;
        // A null arguments bundle is replaced by an empty one, in which case the child finds no
        // URL_EXTRA and loads an empty URL.
        Bundle bundle2 = getArguments();
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        // Added without a tag into view_main_content, which the single-content layout must
        // provide.
        transaction.add(R.id.view_main_content, companion2.newInstance(bundle2), (String) null);
        transaction.commit();
    }

    // Looks a view up once and keeps it until the cache is cleared.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A cached null is treated as a miss, so a missing id is looked up again each time.
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Before the view exists, null is returned and nothing is cached.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is gone so a rebuilt view is not served stale entries.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        /**
         * Params must be non-null; they become the arguments forwarded to the WebPlayerFragment.
         */
        public final ArticleFragment newInstance(Bundle params) {
            if (params == null) {
                Intrinsics.checkNotNullParameter(null, "params");
                throw null;
            }
            ArticleFragment articleFragment = new ArticleFragment();
            articleFragment.setArguments(params);
            return articleFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
