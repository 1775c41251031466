/*
 * WebViewClient that, each time a page finishes loading, has its WebViewFragment inject the
 * bundled stylesheet, then passes the event on to the default handling.
 */
package app.notification.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ArticleWebClient extends WebViewClient {
    public final WebViewFragment fragment;

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewFragment.onPageLoaded(fragment);
        super.onPageFinished(view, url);
    }

    public ArticleWebClient(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }
}
