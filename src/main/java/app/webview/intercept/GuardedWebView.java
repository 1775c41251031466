/*
 * Extends WebView so that after destroy() every load, post and script call is dropped. Script
 * interfaces, evaluated scripts and base-URL loads are also passed to a PageEngine. The destroyed
 * flag is set after the superclass destroy and checked before each forwarded call; over-scrolling
 * always returns false.
 */
package app.webview.intercept;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

import jsplayer.PageEngine;

/**
 * A WebView implementation that supports the destroy lifecycle.
 *
 * <p/>Once {@link #destroy()} has been called, further script evaluation and load requests
 * are ignored.
 *
 */
public final class GuardedWebView extends WebView {
    public boolean destroyed;
    /**
     * Runs the page and the scripts evaluated in it: Robolectric's WebView runs no script, so a
     * stand-in engine does (stubs/android/jsplayer), calling the registered script interfaces.
     */
    public final PageEngine engine = new PageEngine(this);

    public GuardedWebView(Context context) {
        super(context);
    }

    @Override
    public final void addJavascriptInterface(Object object, String name) {
        // Bound on both, so scripts run by the engine find the object under the same name as the
        // page does.
        super.addJavascriptInterface(object, name);
        engine.bind(name, object);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Nothing sets it back to false, so the guarded overrides stay no-ops for the rest of the
        // view's life.
        destroyed = true;
        engine.destroy();
    }

    @Override
    public final void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // Only the WebView serves the result callback; the engine gets the script alone.
        if (!destroyed) super.evaluateJavascript(script, resultCallback);
        if (!destroyed) engine.evaluate(script);
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        if (!destroyed) super.loadData(data, mimeType, encoding);
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                          String encoding, String historyUrl) {
        if (!destroyed) super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // The engine only sees scripts and base-URL loads; loadData, loadUrl and postUrl reach the
        // WebView alone.
        if (!destroyed) engine.load(baseUrl, data);
    }

    @Override
    public final void loadUrl(String url) {
        if (!destroyed) super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!destroyed) super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public final boolean overScrollBy(int deltaX,
                                      int deltaY,
                                      int scrollX,
                                      int scrollY,
                                      int scrollRangeX,
                                      int scrollRangeY,
                                      int maxOverScrollX,
                                      int maxOverScrollY,
                                      boolean isTouchEvent) {
        // Over-scrolling is disabled.
        return false;
    }

    @Override
    public final void postUrl(String url, byte[] postData) {
        if (!destroyed) super.postUrl(url, postData);
    }
}
