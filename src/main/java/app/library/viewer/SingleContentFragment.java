/*
 * Hosts a DocumentFragment under an app toolbar: onViewCreated parses the Library from the "json"
 * argument to title the toolbar, wires the back button to BackClickHandler, and adds the child
 * with the same arguments unless one was restored. onActivityCreated observes LibraryViewModel's
 * libraries and retitles the toolbar when a fetched library arrives. Views are found through a
 * cache cleared in onDestroyView.
 */
package app.library.viewer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ViewIds;
import app.api.model.Library;
import app.library.LibraryViewModel;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;
import app.util.AppUtils;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import java.util.HashMap;

public final class SingleContentFragment extends BaseActionBarFragment implements SearchAware {

    public LibraryViewModel viewModel;


    public Library library;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedBundle) {
        super.onViewCreated(view, savedBundle);

        String json = getArguments() == null ? null : getArguments().getString("json");
        // An absent "json" argument parses to null with Gson, leaving the title empty until the
        // observer supplies one.
        library = AppUtils.INSTANCE.getGson().fromJson(json == null ? "" : json, Library.class);

        ((AppToolbar) getCachedView(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) getCachedView(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow);
        ((AppToolbar)getCachedView(ViewIds.toolbar)).setCustomTitle(library == null || library.title == null ? "" : library.title);
        ((AppToolbar)getCachedView(ViewIds.toolbar)).setLeftButtonVisible(true);
        ((AppToolbar) getCachedView(ViewIds.toolbar)).setLeftButtonClickListener(new BackClickHandler(this));
        ((AppToolbar) getCachedView(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        ((AppToolbar) getCachedView(ViewIds.toolbar)).setRightButtonVisible(false);

        if (hasRestoredChild()) {
            return; // the child the manager restored with the view is kept
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The child goes into view_main_content with this fragment's arguments, so it reads the
        // same json, id and notification_id; without arguments it gets an empty Bundle and falls
        // back to its defaults.
        fragmentTransaction.add(R.id.view_main_content, DocumentFragment.Companion.newInstance(getArguments() == null ? new Bundle() : getArguments()), null);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps a recreated view from getting toolbar references from the old
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = getViewModel(LibraryViewModel.class, true);
        viewModel.getLibraries().observe(this, new Observer<Library>() {
            @Override
            public void onChanged(@Nullable Library library) {
                // Null values are skipped, so a failed or empty fetch leaves the current title in
                // place.
                if (library != null) {
                    SingleContentFragment.this.library = library;
                    ((AppToolbar)getCachedView(ViewIds.toolbar)).setCustomTitle(library.title == null ? "" : library.title);
                }
            }
        });
    }

    public static final class Companion {

        private Companion() {}

        @NonNull
        public final SingleContentFragment newInstance(@NonNull Bundle params) {
            // The Bundle given here becomes the arguments of both this fragment and its
            // DocumentFragment child.
            SingleContentFragment fragment = new SingleContentFragment();
            fragment.setArguments(params);
            return fragment;
        }
    }

    /**
     * Maps boxed view ids to views of the current root view only; created lazily by getCachedView.
     */
    public HashMap viewCache;

    public static final SingleContentFragment.Companion Companion = new SingleContentFragment.Companion();


    /**
     * Finds a view by id in the root view and caches it. Without a view, it returns null and caches
     * nothing.
     */
    public View getCachedView(final int v) {
        View result;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        result = (View)viewCache.get(v);
        // A cached null looks like a miss, so ids missing from the layout are searched on every
        // call.
        if (result == null) {
            if (getView() == null) {
                result = null;
            } else {
                result = getView().findViewById(v);
                viewCache.put(v, result);
            }
        }
        return result;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
