/*
 * Shows a web page in a WebView. onCreate reads the address from the arguments under URL_EXTRA;
 * onViewCreated then configures the WebView, loads that address, and wires ivHide to hide the
 * constrainLesson layout. onCreate runs before onViewCreated, so url is already set when loadUrl
 * reads it. Views come from findCachedViewById, whose cache onDestroyView empties.
 */
package app.webplayer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ViewIds;
import app.ui.base.BaseFragment;

import com.ai.voa.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebPlayerFragment extends BaseFragment {
    /**
     * Empty string when there are no arguments or no URL_EXTRA; loadUrl then receives an empty
     * address.
     */
    public String url = "";
    public HashMap viewCache;
    public static final Companion companion = new Companion(null);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_player_webview, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        // Either a null arguments bundle or a missing key falls back to the empty string, so url
        // is never null.
        if (bundle2 == null || (str = bundle2.getString("URL_EXTRA")) == null) {
            str = "";
        }
        this.url = str;
    }

    // Looks a view up once and keeps it until the cache is cleared.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null is treated as a miss, so an absent id triggers a fresh search on each
        // call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Nothing is cached before the fragment has a view.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        // Each setting below repeats the lookup; after the first, findCachedViewById returns the
        // same WebView from viewCache.
        WebView webView = (WebView) findCachedViewById(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView, "view_webview");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "view_webview.settings");
        // A fixed mobile user-agent string replaces the WebView's default for every request this
        // view makes.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 7.0; SM-G925T Build/NRD90M; en-us) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Mobile Safari/537.36 Puffin/6.1.4.16005AP");
        WebView webView2 = (WebView) findCachedViewById(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView2, "view_webview");
        WebSettings settings2 = webView2.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings2, "view_webview.settings");
        // Scripts on the loaded page can run; the lint warning for this is suppressed on the
        // method.
        settings2.setJavaScriptEnabled(true);
        WebView webView3 = (WebView) findCachedViewById(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView3, "view_webview");
        WebSettings settings3 = webView3.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings3, "view_webview.settings");
        // Wide viewport and overview mode together let pages that declare a wide viewport open
        // zoomed out to fit the screen width.
        settings3.setUseWideViewPort(true);
        WebView webView4 = (WebView) findCachedViewById(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView4, "view_webview");
        WebSettings settings4 = webView4.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings4, "view_webview.settings");
        settings4.setLoadWithOverviewMode(true);
        WebView webView5 = (WebView) findCachedViewById(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView5, "view_webview");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView5.setWebViewClient(new WebViewClient());
        WebView webView6 = (WebView) findCachedViewById(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView6, "view_webview");
        // After the clients, layer type 2 (View.LAYER_TYPE_HARDWARE) is set, and only then is url
        // loaded, so every setting applies to the first page.
        webView6.setWebChromeClient(new WebChromeClient());
        ((WebView) findCachedViewById(ViewIds.view_webview)).setLayerType(2, null);
        ((WebView) findCachedViewById(ViewIds.view_webview)).loadUrl(this.url);
        ((ImageView) findCachedViewById(ViewIds.ivHide)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ViewGroup lessonLayout = (ConstraintLayout) WebPlayerFragment.this.findCachedViewById(ViewIds.constrainLesson);
                Intrinsics.checkExpressionValueIsNotNull(lessonLayout, "constrainLesson");
                // 8 is View.GONE; nothing in this fragment shows the layout again.
                lessonLayout.setVisibility(8);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the base call drops references to the destroyed layout's views, including
        // the WebView.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public final WebPlayerFragment newInstance(Bundle params) {
            // Params must be non-null; the page address is read from them under URL_EXTRA.
            if (params == null) {
                Intrinsics.checkNotNullParameter(null, "params");
                throw null;
            }
            WebPlayerFragment webPlayerFragment = new WebPlayerFragment();
            webPlayerFragment.setArguments(params);
            return webPlayerFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
