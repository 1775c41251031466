/*
 * Embedded web page for a thematic item. onCreate parses the item from the "json" argument,
 * onCreateView inflates the web view layout, and onViewCreated configures the WebView and loads
 * the item's url. The fragment lifecycle runs onCreate before onViewCreated, so thematic is set
 * before the url is read. View lookups go through findCachedView, whose cache is cleared in
 * onDestroyView.
 */
package app.thematic.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ViewIds;
import app.api.model.ThematicItem;
import app.ui.base.BaseFragment;
import app.util.AppUtils;

import com.ai.voa.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThematicWebFragment extends BaseFragment {
    /**
     * ThematicDetailFragment uses this factory to create the child with its own arguments.
     */
    public static final Factory companion = new Factory((DefaultConstructorMarker) null);
    public HashMap _$_findViewCache;
    /**
     * Set in onCreate and read once in onViewCreated to pick the url.
     */
    public ThematicItem thematic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        if (inflater != null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.fragment_player_webview, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no bundle, a null string goes to the parser, so thematic may be null. The url then
        // falls back below.
        Bundle arguments = getArguments();
        this.thematic = (ThematicItem)
                AppUtils.getGson().fromJson(arguments != null ? arguments.getString("json") : null, ThematicItem.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            // Each setting below fetches the WebView again through findCachedView. After the first
            // call, the cache returns the same instance, so all settings apply to one view.
            WebView webview = (WebView) this.findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webview, "view_webview");
            WebSettings webSettings = webview.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(webSettings, "view_webview.settings");
            String userAgentString = "Mozilla/5.0 (Linux; Android 7.0; SM-G925T Build/NRD90M; en-us) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Mobile Safari/537.36 Puffin/6.1.4.16005AP";
            // This string replaces the WebView's default user agent for the requests it makes.
            webSettings.setUserAgentString(userAgentString);
            WebView webview2 = (WebView) this.findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webview2, "view_webview");
            WebSettings webSettings2 = webview2.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(webSettings2, "view_webview.settings");
            // Enabling JavaScript is why the method carries the SetJavaScriptEnabled lint
            // suppression.
            webSettings2.setJavaScriptEnabled(true);
            WebView webview3 = (WebView) this.findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webview3, "view_webview");
            WebSettings webSettings3 = webview3.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(webSettings3, "view_webview.settings");
            // Wide viewport honors the page's viewport meta tag, and overview mode, set next,
            // zooms the content out to fit the screen width.
            webSettings3.setUseWideViewPort(true);
            WebView webview4 = (WebView) this.findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webview4, "view_webview");
            WebSettings webSettings4 = webview4.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(webSettings4, "view_webview.settings");
            webSettings4.setLoadWithOverviewMode(true);
            WebView webview5 = (WebView) this.findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webview5, "view_webview");
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webview5.setWebViewClient(new WebViewClient());
            WebView webview6 = (WebView) this.findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webview6, "view_webview");
            webview6.setWebChromeClient(new WebChromeClient());
            ((WebView) this.findCachedView(ViewIds.view_webview)).setLayerType(2, null);
            WebView defaultView = (WebView) this.findCachedView(ViewIds.view_webview);
            ThematicItem item = this.thematic;
            String defaultValue = "";
            String url = defaultValue;
            // Both the item and its url are checked. For example, an argument json with no url
            // field leaves url as the empty string, which is still passed to loadUrl.
            if (item != null && item.url != null) {
                url = item.url;
            }
            defaultView.loadUrl(url);
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Uses the same lazy id-to-view cache as ThematicDetailFragment. Hits come from the map.
     * Misses are searched under getView() and stored, and a null result is searched again on the
     * next call.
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
         * A null bundle is rejected. The bundle's "json" entry is what onCreate parses.
         */
        public final ThematicWebFragment newInstance(Bundle bundle) {
            if (bundle != null) {
                ThematicWebFragment fragment = new ThematicWebFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else {
                Intrinsics.checkNotNullParameter(null, "params");
                throw null;
            }
        }
    }
}
