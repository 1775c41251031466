/*
 * Shows a notification's HTML description in a WebView. onCreate parses the notification from the
 * "json" argument. onViewCreated wraps the description in a minimal HTML page, loads it, enables
 * JavaScript and installs an ArticleWebClient. When a page finishes, that client calls
 * onPageLoaded, which runs injectStyleSheet to append the WebViewStyle.css asset as a style
 * element in the page head. Views come from an id cache cleared in onDestroyView, so the WebView
 * is looked up again after the view is recreated.
 */
package app.notification.webview;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ViewIds;
import app.api.model.Notification;

import app.ui.base.BaseFragment;
import app.util.AppUtils;

import com.ai.voa.R;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

public final class WebViewFragment extends BaseFragment {
    public static final Factory factory;
    public Notification notification;
    public HashMap viewCache;

    public static final class Factory {

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final WebViewFragment newInstance(Bundle params) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(params);
            return fragment;
        }
    }

    static {
        factory = new Factory(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String str = "json";
        // A missing Bundle or key yields an empty string. Gson returns null for that, and
        // onViewCreated then leaves the WebView untouched.
        if (bundle == null || (str = bundle.getString(str)) == null) {
            str = "";
        }
        notification = AppUtils.JsonHelper.getGson().fromJson(str, Notification.class);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (notification != null) {
            String description;
            Notification notification = this.notification;
            // An empty or missing description skips only the page load; the settings and client
            // below are still applied.
            if (notification == null || (description = notification.description) == null) {
                description = "";
            }
            if (!TextUtils.isEmpty(description)) {
                // The first format argument fills the style element and is left empty here,
                // because the stylesheet is added after loading by injectStyleSheet. The second
                // argument places the description as raw markup inside the body.
                Object[] objArr = new Object[2];
                objArr[0] = "";
                notification = this.notification;
                objArr[1] = notification != null && notification.description != null ? notification.description : "";
                // The page is declared as UTF-8 HTML so that non-ASCII description text renders as
                // written.
                String format = String.format("<html><head><meta name=\"viewport\"/><style>%s</style></head><body>%s</body></html>", Arrays.copyOf(objArr, objArr.length));
                ((WebView) _$_findCachedViewById(ViewIds.view_webview)).loadDataWithBaseURL(null, format, "text/html; charset=UTF-8", "UTF-8", null);
            }
            WebView view_webview = (WebView) _$_findCachedViewById(ViewIds.view_webview);
            WebSettings settings = view_webview.getSettings();
            // JavaScript must be on because injectStyleSheet works by loading a javascript: URL
            // into this WebView.
            settings.setJavaScriptEnabled(true);
            WebView view_webview2 = (WebView) _$_findCachedViewById(ViewIds.view_webview);
            WebSettings settings2 = view_webview2.getSettings();
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets the page load http resources
            // alongside https ones.
            settings2.setMixedContentMode(0);
            WebView view_webview3 = (WebView) _$_findCachedViewById(ViewIds.view_webview);
            view_webview3.setNestedScrollingEnabled(true);
            ((WebView) _$_findCachedViewById(ViewIds.view_webview)).setWebViewClient(new ArticleWebClient(this));
        }
    }

    /**
     * Static entry point that ArticleWebClient calls each time a page finishes loading.
     */
    public static final void onPageLoaded(WebViewFragment fragment) {
        fragment.injectStyleSheet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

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

    /**
     * Reads the bundled stylesheet and appends it to the loaded page's head via JavaScript.
     */
    public final void injectStyleSheet() {
        try {
            Resources r = getResources();
            InputStream open = r.getAssets().open("WebViewStyle.css");
            // available() is taken as the asset's full size, and the whole asset is read into one
            // buffer with a single read call.
            int available = open.available();
            byte[] bArr = new byte[available];
            open.read(bArr);
            open.close();
            // Flag 2 is Base64.NO_WRAP. The encoded CSS must stay on one line because it sits
            // inside a single-quoted JavaScript string, where a newline would break the script.
            // Base64 also stops quotes in the CSS from ending that string early; window.atob
            // decodes it again in the page.
            String encodeToString = Base64.encodeToString(bArr, 2);
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:(function() {");
            sb.append("var parent = document.getElementsByTagName('head').item(0);");
            sb.append("var style = document.createElement('style');");
            sb.append("style.type = 'text/css';");
            sb.append("style.innerHTML = window.atob('");
            sb.append(encodeToString);
            sb.append("');");
            sb.append("parent.appendChild(style)");
            sb.append("})()");
            ((WebView) _$_findCachedViewById(ViewIds.view_webview)).loadUrl(sb.toString());
        } catch (Exception exception) {
            // Any failure, such as a missing asset, is only logged, and the page stays without the
            // stylesheet.
            exception.printStackTrace();
        }
    }
}
