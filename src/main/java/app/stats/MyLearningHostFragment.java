/*
 * Hosts MyLearningFragment under a toolbar. onViewCreated styles the toolbar and makes its left
 * arrow finish the activity through ToolbarBackHandler. It then places a new MyLearningFragment in
 * view_main_content through the child fragment manager, passing on this fragment's own arguments.
 * Views are read through the same lazy id-to-view cache as the child, cleared in onDestroyView.
 */
package app.stats;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ViewIds;
import app.ui.base.BaseActionBarFragment;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class MyLearningHostFragment extends BaseActionBarFragment {
        public static final MyLearningHostFragment.Companion Companion = new MyLearningHostFragment.Companion();

        @Override
        public int getLayoutResId() {
                // The layout must contain both the toolbar and the view_main_content container
                // used below.
                return R.layout.fragment_single_content;
        }

        @Override
        public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                // Only the first lookup searches the view tree; the later toolbar lookups are
                // served from the cache.
                AppToolbar toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
                toolbar.setTitleColor(R.color.md_white_1000);
                toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
                toolbar.setLeftButtonIcon(R.drawable.ic_left_arrow);
                ((AppToolbar)this.getCachedView(ViewIds.toolbar)).setLeftButtonVisible(true);
                toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
                ToolbarBackHandler backHandler = new ToolbarBackHandler(this);
                toolbar.setLeftButtonClickListener(backHandler);
                ((AppToolbar)this.getCachedView(ViewIds.toolbar)).setCustomTitle("Học tập của tôi");
                ((AppToolbar)this.getCachedView(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
                // The child fragment manager ties the child's lifecycle to this fragment. replace
                // removes any fragment already in the container, so a second onViewCreated leaves
                // one child, not two.
                FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                MyLearningFragment.Companion companion = MyLearningFragment.Companion;
                Bundle arguments = this.getArguments();
                // Null arguments become an empty bundle, so the child always gets a non-null one;
                // no tag is set.
                transaction.replace(R.id.view_main_content, companion.newInstance(arguments != null ? arguments : new Bundle()), (String)null);
                // commit schedules the transaction; the child is not attached when this method
                // returns.
                transaction.commit();
        }

        public static final class Companion {
                @NotNull
                public final MyLearningHostFragment newInstance(@Nullable Bundle params) {
                        MyLearningHostFragment fragment = new MyLearningHostFragment();
                        fragment.setArguments(params);
                        return fragment;
                }

                private Companion() {
                }
        }

        public HashMap viewCache;

        /**
         * Same lookup as MyLearningFragment.getCachedView: it returns null with no root, and ids
         * not found are searched again.
         */
        public View getCachedView(int resId) {
                if (this.viewCache == null) {
                        this.viewCache = new HashMap();
                }

                View view = (View)this.viewCache.get(resId);
                View found;
                if (view == null) {
                        View root = this.getView();
                        found = null;
                        if (root != null) {
                                root = root.findViewById(resId);
                                this.viewCache.put(resId, root);
                                found = root;
                        }

                        view = found;
                }

                return view;
        }

        @Override
        public void onDestroyView() {
                super.onDestroyView();
                this.clearViewCache();
        }

        @Override
        public void clearViewCache() {
                HashMap cache = this.viewCache;
                if (cache != null) {
                        cache.clear();
                }

        }
}
