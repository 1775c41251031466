/*
 * Hosts the thematic list screen. It sets up the toolbar with a title and a left back button that
 * finishes the activity, then, unless a child is already restored, adds a ThematicListFragment to
 * view_main_content with this fragment's arguments. Views are looked up by id through a HashMap
 * cache that is emptied when the view is destroyed, and Companion.newInstance attaches the
 * arguments.
 */
package app.thematic.list2;

import android.os.Bundle;
import android.view.View;

import app.ViewIds;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleContentFragment extends BaseActionBarFragment implements SearchAware {

    public static final Factory Companion = new Factory(null);
    public HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up through the cache right after super.onViewCreated; the cast expects an
        // AppToolbar under that id.
        AppToolbar toolbar = (AppToolbar) findCachedView(ViewIds.toolbar);
        toolbar.setTitleColor(R.color.md_white_1000);
        toolbar.setLeftButtonIcon(R.drawable.ic_left_arrow);
        toolbar.setCustomTitle("Danh sách chuyên đề");
        toolbar.setLeftButtonVisible(true);
        // The handler holds this fragment and finishes whatever activity it has when the button is
        // clicked.
        toolbar.setLeftButtonClickListener(new BackButtonHandler(this));
        toolbar.setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        toolbar.setRightButtonVisible(false);
        if (hasRestoredChild()) {
            return; // the child the manager restored with the view is kept
        }
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        // With no arguments an empty Bundle is passed, so the child always gets a non-null bundle.
        Bundle args = getArguments();
        trans.add(R.id.view_main_content, ThematicListFragment.Companion.newInstance(
            args != null ? args : new Bundle()), null);
        // commit schedules the transaction, so the child is attached on a later pass of the child
        // fragment manager, not right here.
        trans.commit();
    }

    /**
     * Caches lookups by id. While there is no root view it returns null and caches nothing. An
     * id that findViewById cannot find is stored as null, so it is looked up again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            // Created lazily, so clearViewCache before any lookup has nothing to clear.
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView, so no view from the destroyed hierarchy stays
        // reachable through the cache.
        clearViewCache();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }

    public static final class Factory {

        /**
         * The marker is ignored; Companion passes null.
         */
        public Factory(DefaultConstructorMarker marker) {}

        public final SingleContentFragment newInstance(Bundle args) {
            SingleContentFragment fragment = new SingleContentFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
