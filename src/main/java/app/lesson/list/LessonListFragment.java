/*
 * Hosts a list screen. It styles the toolbar, then adds a SeminarRecordingsFragment as a child
 * into view_main_content and passes on this fragment's arguments. Views are fetched through a
 * per-view cache that onDestroyView empties, so lookups after the view is recreated reach the new
 * views. FACTORY builds instances with their arguments attached.
 */
package app.lesson.list;

import android.os.Bundle;
import android.view.View;

import app.ViewIds;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public final class LessonListFragment extends BaseActionBarFragment implements SearchAware {
    public static final Factory FACTORY = new Factory();
    /**
     * Lazily created map from view id to view, valid only for the current view hierarchy.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setCustomTitle("Danh s\u00e1ch n\u00f4i dung");
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setSearchBarEnable(true);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new ToolbarBackAction(this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setIsBorderBottom(false);

        // When hasRestoredChild reports true, no transaction is started, so a second child is not
        // added on top of the restored one.
        if (hasRestoredChild()) {
            return; // the child the manager restored with the view is kept
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SeminarRecordingsFragment.Factory factory = SeminarRecordingsFragment.Factory;
        Bundle arguments = getArguments();
        // Null arguments become an empty Bundle, so the child always gets a bundle. For example,
        // FACTORY.newInstance(null) ends up here with an empty Bundle.
        transaction.add(R.id.view_main_content, factory.newInstance(arguments == null ? new Bundle() : arguments), null);
        transaction.commit();

    }

    // Looks views up in the fragment's root view once and caches them by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing entry, or a null stored because the id was not found, causes a fresh lookup.
        // Before the view exists or after it is gone, getView() is null, and null is returned
        // without caching anything.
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
        // Emptying the cache here stops views from the destroyed hierarchy from being returned
        // after the view is created again.
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Factory {
        public final LessonListFragment newInstance(Bundle params) {
            LessonListFragment f = new LessonListFragment();

            // A null params value is allowed here; onViewCreated then swaps in an empty Bundle for
            // the child.
            f.setArguments(params);
            return f;
        }
    }
}
