/*
 * Hosts the notification detail screen. It configures the toolbar with a back arrow and the
 * notification's title, then adds a WebViewFragment as a child in view_main_content. The title
 * comes from the "json" extra of the hosting activity's Intent, while the child is built from this
 * fragment's arguments and parses its own "json" entry. Both sources must therefore carry the same
 * notification for the title and body to match. Views are found through an id cache that
 * onDestroyView clears.
 */
package app.notification.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ViewIds;
import app.api.model.Notification;
import app.ui.base.BaseActionBarFragment;
import app.util.AppUtils;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public final class WebViewContainerFragment extends BaseActionBarFragment {
    public static final Factory factory;
    public Notification notification;
    public HashMap viewCache;

    public static final class Factory {

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final WebViewContainerFragment newInstance(Bundle params) {
            WebViewContainerFragment fragment = new WebViewContainerFragment();
            fragment.setArguments(params);
            return fragment;
        }
    }

    static {
        factory = new Factory(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // str stays null when there is no activity or intent. Gson's fromJson returns null for
        // null input, which leaves notification null.
        String str = null;
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                str = intent.getStringExtra("json");
            }
        }
        notification = AppUtils.JsonHelper.getGson().fromJson(str, Notification.class);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).showLeftButton(true);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new BackClickListener(this));
        AppToolbar appToolbar = (AppToolbar) _$_findCachedViewById(ViewIds.toolbar);
        Notification notification = this.notification;
        // The title falls back to an empty string when parsing gave no notification or the
        // notification has no title, so setCustomTitle never receives null.
        String title;
        if (notification == null || (title = notification.getTitle()) == null) {
            title = "";
        }
        appToolbar.setCustomTitle(title);
        ((AppToolbar) _$_findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
        if (hasRestoredChild()) {
            return; // the child the manager restored with the view is kept
        }
        // The child receives this fragment's own arguments Bundle, or an empty one when none were
        // set. In the empty case WebViewFragment parses an empty string, gets no notification, and
        // leaves its WebView unconfigured.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        WebViewFragment.Factory factory = WebViewFragment.factory;
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        transaction.add((int) R.id.view_main_content, factory.newInstance(bundle), null);
        transaction.commit();
    }

    /**
     * Looks up views by id under getView() and returns null while there is no view. Each found
     * view stays cached until clearFindViewByIdCache runs in onDestroyView.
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
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_content;
    }
}
