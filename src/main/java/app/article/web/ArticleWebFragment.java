/*
 * Shows an article body in a WebView and restyles it with a bundled stylesheet. onCreate parses
 * the "json", "id" and "notification_id" arguments. onActivityCreated then either renders the
 * parsed article at once or, lacking one, asks the PostListPresenter to fetch it by id; an
 * observer on getPostDetail renders again whenever a detail arrives. renderArticle loads the
 * content and installs a WebViewClient whose onPageFinished calls injectCss, which appends the CSS
 * through a javascript: URL, so JavaScript is enabled in the same pass. Views come from
 * findCachedView, which is cleared in onDestroyView.
 */
package app.article.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import app.api.model.Article;
import app.post.PostListPresenter;
import app.prefs.UserSession;
import app.ui.base.BaseFragment;
import app.util.JsonHelper;
import app.ViewIds;

import com.ai.voa.R;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArticleWebFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    public Article article;
    public PostListPresenter viewModel;
    public HashMap viewCache;
    /**
     * Stays -1 only when there are no arguments; when arguments exist, a missing "id" key reads as
     * 0.
     */
    public int articleId = -1;
    /**
     * A notification is marked read only when this is positive, so both -1 and a missing key (0)
     * skip it.
     */
    public int notificationId = -1;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        String articleJson = "";
        Bundle args = getArguments();
        if (args != null) {
            // A missing "json" key becomes an empty string; when parsing yields no article,
            // onActivityCreated fetches it by articleId instead.
            articleJson = args.getString("json");
            if(articleJson == null) articleJson = "";
            articleId = args.getInt("id");
            notificationId = args.getInt("notification_id");
        }

        article = JsonHelper.getGson().fromJson(articleJson, Article.class);
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        viewModel = getViewModel(PostListPresenter.class, true);
        // Registered before any fetch so the detail requested below is delivered here; each
        // non-null emission replaces article and renders again.
        viewModel.getPostDetail().observe(this, new Observer<Article>() {
            @Override
            public void onChanged(Article loaded) {
                if (loaded != null) {
                    ArticleWebFragment.this.article = loaded;
                    ArticleWebFragment.this.renderArticle();
                }
            }
        });

        if (article == null) {
            // With no parsed article, the read is recorded against the argument id, which is 0 or
            // -1 when the caller passed none.
            viewModel.fetchPostDetail(articleId);
            viewModel.recordArticleRead(articleId);
        }

        if (notificationId > 0) {
            viewModel.markNotificationRead(notificationId);
        }

        if (article != null) {
            // Uses the parsed article's own id, narrowed with an int cast, rather than the "id"
            // argument.
            viewModel.recordArticleRead((int) article.id);
            renderArticle();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void renderArticle() {
        Article article = this.article;
        String empty = "";
        // A null article and null content both become empty, and empty content loads nothing, but
        // the settings below still run.
        String content = article == null ? empty : article.content;

        if(content == null) content = empty;

        CharSequence contentText = (CharSequence)content;
        // Non-empty content is loaded as UTF-8 HTML with no base URL. Overview mode and the wide
        // viewport are then turned off, so the page is laid out to the WebView's width instead of
        // a wide, zoomed-out viewport.
        if (!TextUtils.isEmpty(contentText)) {
            String html = String.format("<html><head><meta name=\"viewport\"/><style>%s</style></head><body>%s</body></html>", Arrays.copyOf(new Object[]{UserSession.authToken, this.article == null ? empty : this.article.content}, 2));
            ((WebView)findCachedView(ViewIds.view_webview)).loadDataWithBaseURL(null, this.article == null ? empty : this.article.content, "text/html; charset=UTF-8", "UTF-8", (String)null);
            WebView webView = (WebView)findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webView, "view_webview");
            WebSettings settings = webView.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(settings, "view_webview.settings");
            settings.setLoadWithOverviewMode(false);
            webView = (WebView)findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webView, "view_webview");
            settings = webView.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(settings, "view_webview.settings");
            settings.setUseWideViewPort(false);
        }

        WebView webView = (WebView)findCachedView(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView, "view_webview");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "view_webview.settings");
        // Needed for the javascript: URL that injectCss loads; it is set on every render, even
        // when no content was loaded.
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21; mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, which
        // lets http resources load inside an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView = (WebView)findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull(webView, "view_webview");
            settings = webView.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(settings, "view_webview.settings");
            settings.setMixedContentMode(0);
        }

        webView = (WebView)findCachedView(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView, "view_webview");
        // Lets the WebView take part in nested scrolling inside an enclosing scrolling parent.
        webView.setNestedScrollingEnabled(true);
        webView = (WebView)findCachedView(ViewIds.view_webview);
        Intrinsics.checkExpressionValueIsNotNull(webView, "view_webview");
        // A fresh client is set on every render; each finished page gets the stylesheet appended
        // through injectStyle before the default handling runs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");

                ArticleWebFragment.injectStyle(ArticleWebFragment.this);
                super.onPageFinished(view, url);
            }
        });
    }

    // Adds the bundled stylesheet to the loaded page; the CSS is passed base64-encoded so it needs no escaping.
    public final void injectCss() {
        try {
            InputStream inputStream = this.getResources().getAssets().open("WebViewStyle.css");
            Intrinsics.checkExpressionValueIsNotNull(inputStream, "resources.assets.open(\"WebViewStyle.css\")");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // The whole asset is read into a buffer sized by available() and encoded with flag 2,
            // Base64.NO_WRAP, so the text has no line breaks to split the quoted JavaScript
            // string.
            String encodedCss = Base64.encodeToString(buffer, 2);
            WebView webView = (WebView)findCachedView(ViewIds.view_webview);
            Object[] formatArgs = new Object[]{encodedCss};
            // The script finds the document head, decodes the CSS with window.atob into a new
            // style element and appends it; loadUrl runs the script in the current page.
            String script = String.format("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var style = document.createElement('style');style.type = 'text/css';style.innerHTML = window.atob('%s');parent.appendChild(style)})()", Arrays.copyOf(formatArgs, formatArgs.length));
            webView.loadUrl(script);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A static bridge that the anonymous WebViewClient calls with the enclosing fragment.
     */
    public static void injectStyle(ArticleWebFragment fragment) {
        fragment.injectCss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views of the destroyed hierarchy so that a recreated view is looked up afresh.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        // Returns null while there is no root view; otherwise it finds the view by id, memoizes it
        // and returns it.
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    public static final class Companion {
        @NotNull
        public final ArticleWebFragment newInstance(@NotNull Bundle params) {
            Intrinsics.checkParameterIsNotNull(params, "params");

            ArticleWebFragment fragment = new ArticleWebFragment();
            fragment.setArguments(params);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
