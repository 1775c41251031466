/*
 * Shows one content item in a toolbar screen with an embedded player. onViewCreated reads the item
 * as JSON from the "json" argument, sets up the toolbar, and puts a PlayerWebviewFragment into
 * view_main_content, passing on the same arguments. onActivityCreated then observes the shared
 * LiveStreamViewModel, and each non-null item it emits replaces content and retitles the toolbar.
 * All toolbar lookups go through getViewById, whose cache is emptied in onDestroyView so a
 * recreated view is searched again.
 */
package app.livestream.ui.webview;

import android.os.Bundle;
import android.view.View;

import app.ViewIds;
import app.api.model.ContentItem;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;
import app.live.list.LiveStreamViewModel;
import app.util.AppUtils;

import com.google.gson.Gson;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import java.util.HashMap;

import unnamed.ToggleOrientationLambdaAlt;

public final class SingleContentFragment extends BaseActionBarFragment implements SearchAware {
    /**
     * Single instance that holds the newInstance factory.
     */
    public static final Companion Companion = new Companion();

    public LiveStreamViewModel viewModel;
    public ContentItem content;
    /**
     * Maps view ids to views found on the current root view; it is created lazily on first lookup.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }

    @Override
    public void clearViewCache() {
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks views up on the fragment's root view once and caches them by id.
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null entry, whether absent or cached from a failed findViewById, counts as a miss and
        // is searched again.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // When there is no view nothing is cached, so a later call can still find the view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = getViewModel(LiveStreamViewModel.class, true);
        // Observing with the fragment as owner means updates stop when the fragment is destroyed.
        viewModel.getLiveStreamLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ContentItem item = (ContentItem) o;
                // A null emission is ignored, so the title set from the arguments stays.
                if (item != null) {
                    SingleContentFragment.this.content = item;
                    ((AppToolbar) getViewById(ViewIds.toolbar)).setCustomTitle(item.name);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Gson gson = AppUtils.getGson();
        Bundle arguments = getArguments();
        // With no arguments or no "json" key, Gson is given null and returns null, so content is
        // null and the title below falls back to "".
        content = gson.fromJson(arguments != null ? arguments.getString("json") : null, ContentItem.class);
        AppToolbar toolbar = (AppToolbar) getViewById(ViewIds.toolbar);
        toolbar.setTitleColor(R.color.md_white_1000);
        toolbar.setLeftButtonIcon(R.drawable.ic_left_arrow);
        String title;
        // For example, {"name":null} and a missing item both give an empty title.
        if (content == null || (title = content.name) == null) {
            title = "";
        }
        toolbar.setCustomTitle(title);
        toolbar.showLeftButton(true);
        // The left button and the second right button share this listener class, told apart by the
        // first argument, 0 here and 1 below.
        toolbar.setLeftButtonClickListener(new ToggleOrientationLambdaAlt(0, this));
        toolbar.setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        toolbar.setRight2ButtonRes(R.drawable.ic_baseline_screen_rotation_24);
        toolbar.setRight2ButtonClickListener(new ToggleOrientationLambdaAlt(1, this));
        toolbar.showRightButton(false);
        // The child manager ties the player fragment to this fragment's lifecycle.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Bundle params = getArguments();
        // The player receives the same arguments, including "json", or an empty Bundle when there
        // are none; the null tag means it is found only by container id.
        transaction.replace(
                R.id.view_main_content,
                PlayerWebviewFragment.Companion.newInstance(params == null ? new Bundle() : params),
                null
        );
        transaction.commit();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The given params become the arguments from which onViewCreated reads "json".
         */
        public final SingleContentFragment newInstance(Bundle params) {
            SingleContentFragment fragment = new SingleContentFragment();
            fragment.setArguments(params);
            return fragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views cached earlier so later lookups search again instead of returning old views.
        clearViewCache();
    }
}
