package app.thematic.detail;

import android.os.Bundle;
import android.view.View;

import app.ViewIds;
import app.api.model.ThematicItem;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;
import app.util.AppUtils;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mostra o conteudo sobre um tema.
 *
 * @property params Parametros passados no {@link Bundle}
 */
public final class ThematicDetailFragment extends BaseActionBarFragment implements SearchAware {
    public static final Factory companion = new Factory((n.k.b.b_2) null);
    public HashMap _$_findViewCache;
    public ThematicItem params;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }


    @Override
    public void a(View view, Bundle bundle) {
        if (view != null) {
            super.a(view, bundle);
            Bundle arguments = this.g_3;
            // Parsed from the same "json" key the child web fragment reads. A missing bundle gives
            // null params and an empty toolbar title.
            params = (ThematicItem) AppUtils.getSharedTracker().a(arguments != null ? arguments.getString("json") : null,
                ThematicItem.class);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setLeftButtonRes(R.drawable.ic_left_arrow);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setCustomTitle(params != null && params.title != null ?
                params.title : "");
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).showLeftButton(true);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setLeftButtonClickListener(
                     new ToggleOrientationLambda(0, ThematicDetailFragment.this));

            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setRight2ButtonRes(R.drawable.ic_baseline_screen_rotation_24);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setRight2ButtonClickListener(
                    new ToggleOrientationLambda(1, this));
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).showRightButton(false);
            t transaction = l().a();
            ThematicWebFragment.Factory factory = ThematicWebFragment.companion;
            // Passes this fragment's own bundle to the child, so both parse the same item. Without
            // one the child gets an empty Bundle and loads an empty url.
            Bundle childArguments = this.g_3;
            transaction.a(R.id.view_main_content,
                factory.newInstance(childArguments == null ? new Bundle() : childArguments), null, 2);
            transaction.a();
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    /**
     * Clears the cache so a recreated view hierarchy never gets views from the destroyed one.
     */
    @Override
    public void D() {
        super.D();
        this.clearViewCache();
    }

    /**
     * Looks a view up by id once and caches it. Before a root view exists it returns null without
     * caching, so a later call retries.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View root = this.H;
            if (root != null) {
                view = root.findViewById(i);
                _$_findViewCache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public static final class Factory {
        public Factory(n.k.b.b_2 marker) {
        }

        /**
         * A null bundle is rejected with an exception. The bundle must hold the "json" string that
         * both this fragment and its child parse.
         */
        public final ThematicDetailFragment newInstance(Bundle bundle) {
            if (bundle != null) {
                ThematicDetailFragment fragment = new ThematicDetailFragment();
                fragment.e(bundle);
                return fragment;
            } else {
                Intrinsics.checkNotNullParameter(null, "params");
                throw null;
            }
        }
    }
}
