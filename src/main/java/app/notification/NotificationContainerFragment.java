/*
 * Hosts the notification list screen. It sets up a toolbar with a back arrow and a fixed title,
 * then places a NotificationListFragment in the view_main_content container as a child fragment. A
 * static Factory creates instances carrying a given argument Bundle. Toolbar views are found
 * through a per-fragment id-to-view cache that onDestroyView empties, so lookups after the view is
 * recreated reach the new views.
 */
package app.notification;

import android.os.Bundle;
import android.view.View;

import app.ViewIds;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;
import app.ui.main.MainViewModel;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public final class NotificationContainerFragment extends BaseActionBarFragment implements SearchAware {
    public static final Factory factory;
    public HashMap viewCache;

    public static final class Factory {

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Arguments are attached before the fragment is added, so the fragment manager keeps them
         * when it recreates the fragment.
         */
        public final NotificationContainerFragment newInstance(Bundle params) {
            NotificationContainerFragment fragment = new NotificationContainerFragment();
            fragment.setArguments(params);
            return fragment;
        }
    }

    static {
        factory = new Factory(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getViewModel(MainViewModel.class, true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).showRightButton(false);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).showLeftButton(true);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setCustomTitle("Danh sách thông báo");
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new FinishClickListener(this));
        if (hasRestoredChild()) {
            return; // the child the manager restored with the view is kept
        }
        // The child goes through getChildFragmentManager, so its lifecycle follows this fragment.
        // With a null tag, it can be found only by its container id.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add((int) R.id.view_main_content, new NotificationListFragment(), null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops the references to the destroyed hierarchy, so the next onViewCreated
        // looks up fresh views instead of stale ones.
        clearFindViewByIdCache();
    }

    /**
     * Returns the view with the given id inside this fragment's view and remembers each lookup by
     * id. While the fragment has no view, it returns null and caches nothing. A null result from
     * findViewById is stored, but because a null entry reads as a miss, it is looked up again on
     * the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
