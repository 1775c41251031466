/*
 * Shows a single thematic item. It reads the item from the "json" argument, sets up the toolbar
 * title and buttons, and embeds a ThematicWebFragment in view_main_content. Views are looked up
 * through findCachedView, whose id-to-view map is emptied in onDestroyView so a recreated view
 * hierarchy is searched again. Instances come from the static companion factory, which attaches
 * the bundle as arguments.
 */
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ToggleOrientationLambda;

/**
 * Mostra o conteudo sobre um tema.
 *
 * @property thematic Tema passado no {@link Bundle}
 */
public final class ThematicDetailFragment extends BaseActionBarFragment implements SearchAware {
    /**
     * The Factory constructor ignores its DefaultConstructorMarker argument, so passing null is
     * enough.
     */
    public static final Factory companion = new Factory((DefaultConstructorMarker) null);
    /**
     * Maps view ids to views found under getView(); it is created lazily.
     */
    public HashMap _$_findViewCache;
    public ThematicItem thematic;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            Bundle arguments = getArguments();
            // Parsed from the same "json" key the child web fragment reads. A missing bundle gives
            // null thematic and an empty toolbar title.
            thematic = (ThematicItem) AppUtils.getGson().fromJson(arguments != null ? arguments.getString("json") : null,
                ThematicItem.class);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setLeftButtonRes(R.drawable.ic_left_arrow);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setCustomTitle(thematic != null && thematic.title != null ?
                thematic.title : "");
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).showLeftButton(true);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setLeftButtonClickListener(
                     new ToggleOrientationLambda(0, ThematicDetailFragment.this));

            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setRight2ButtonRes(R.drawable.ic_baseline_screen_rotation_24);
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).setRight2ButtonClickListener(
                    new ToggleOrientationLambda(1, this));
            ((AppToolbar)this.findCachedView(ViewIds.toolbar)).showRightButton(false);
            // replace swaps out any web fragment already in the container, so a second
            // onViewCreated after the view is recreated does not stack children.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            ThematicWebFragment.Factory factory = ThematicWebFragment.companion;
            // The whole argument bundle is passed on so the child parses the same item. A missing
            // bundle becomes an empty one because the child's factory rejects null.
            Bundle childArguments = getArguments();
            transaction.replace(R.id.view_main_content,
                factory.newInstance(childArguments == null ? new Bundle() : childArguments), null);
            transaction.commit();
        } else {
            // A null view is rejected with an exception naming the parameter.
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops findCachedView from returning views of the destroyed hierarchy once
        // the view is recreated.
        this.clearViewCache();
    }

    /**
     * Returns the cached view for id i, or looks it up under getView() and stores it. A lookup
     * that finds nothing stores null, which the next call treats as a miss. While getView() is
     * null, nothing is cached.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View root = getView();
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
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * A null bundle is rejected; onViewCreated reads the item from the bundle's "json" string.
         */
        public final ThematicDetailFragment newInstance(Bundle bundle) {
            if (bundle != null) {
                ThematicDetailFragment fragment = new ThematicDetailFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else {
                Intrinsics.checkNotNullParameter(null, "params");
                throw null;
            }
        }
    }
}
