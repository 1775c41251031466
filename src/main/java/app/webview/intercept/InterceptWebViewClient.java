package app.webview.intercept;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b.g.a.d.g0.i_2;
import player.metrics.PlayerListener;
import player.webbridge.IntentLauncher;
import app.video.sdk.events.listeners.UrlHandlerBase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A WebViewClient that executes default javascript once a page has loaded, serves whitelisted
 * intercepted resources, and hands url loads to a url handler.
 *
 */
public final class InterceptWebViewClient extends WebViewClient {

    /**
     * A callback for page loaded events.
     */
    public interface PageFinishedListener {
        /**
         * Notifies a web view's page has finished loading.
         * @param webView The web view.
         */
        void onPageLoaded(WebView webView);
    }

    public final Context context;
    public final CopyOnWriteArraySet<PageFinishedListener> listeners;
    public UrlHandlerBase urlHandler;
    /**
     * Matched by exact string equality against the text after the prefix, so "js/a.js" and
     * "./js/a.js" are different entries.
     */
    public HashSet<String> whitelist = new HashSet<String>();


    private static final String SCHEME_ASSET     = "asset";
    private static final String SCHEME_CONTENT   = "content";
    private static final String SCHEME_FILE      = "file";
    /**
     * Constructs a new instance.
     * @param context The context.
     * @param listener A single page finished listener.
     */
    public InterceptWebViewClient(Context context, PlayerListener listener) {
        this.context = context;
        this.listeners = new CopyOnWriteArraySet<>();
        this.listeners.add(listener);
    }

    public final WebResourceResponse buildInterceptedResponse(String url) {
        // Null for URLs outside the prefix, so the caller falls back to default loading.
        if (url.startsWith("https://intercept.example/")) {
            String checkWhitelist =  url.substring("https://intercept.example/".length());

            if (whitelist.contains(checkWhitelist)) {
                try {
                    Context context = this.context;
                    InputStream bi = null;
                    URI originalUri = new URI("file:///android_asset/").resolve(checkWhitelist);
                    final String scheme = originalUri.getScheme();
                    if (scheme.equals(SCHEME_ASSET))
                    {
                        // An asset URI with an authority is rebuilt with that authority moved into
                        // the path.
                        if (originalUri.getAuthority() != null && !originalUri.getAuthority().isEmpty()) {
                            String schemeSpecificPart = "/" + originalUri.getSchemeSpecificPart();
                            originalUri = new URI(SCHEME_ASSET, schemeSpecificPart, originalUri.getFragment());
                        }
                    }
                    if (originalUri.getScheme().equals(SCHEME_FILE)) {
                        String path = originalUri.getPath();
                        if (path.startsWith("/android_asset")){
                            String schemeSpecificPart = originalUri.getPath().substring("/android_asset".length());
                            originalUri = new URI(SCHEME_ASSET,schemeSpecificPart , originalUri.getQuery(), originalUri.getFragment());
                        }
                    }

                        if (SCHEME_ASSET.equals(originalUri.getScheme())) {
                            String path = originalUri.getPath();
                            if (path.startsWith("/")) {
                                path = path.substring(1);
                            }

                            // AssetManager takes paths relative to the asset root, hence the
                            // leading slash is removed first.
                            bi = context.getAssets().open(path);

                        } else if (SCHEME_CONTENT.equals(originalUri.getScheme())) {
                            ContentResolver cr = context.getContentResolver();
                            bi = cr.openInputStream(Uri.parse(originalUri.toString()));
                        } else {
                            // Any other scheme, such as http, is opened as a plain URL stream.
                            URL u = originalUri.toURL();
                            bi = u.openStream();
                        }

                    if (bi != null) {

                        // The type comes from the extension of the requested URL, not the resolved
                        // one; unknown extensions become application/octet-stream.
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));

                        if (type == null) {
                            type = "application/octet-stream";
                        }

                        return new WebResourceResponse(type, "UTF-8", bi);
                    }
                } catch (IOException | URISyntaxException e) {
                    // A failed open or bad URI is only logged and then gets the same 403 as a path
                    // missing from the whitelist.
                    e.printStackTrace();
                }

            }
            InputStream emptyInput = new ByteArrayInputStream(new byte[0]);
            return new WebResourceResponse("text/plain", "UTF-8", 403, "Resource not whitelisted", new HashMap<String,String>(), emptyInput);
        }
        return null;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Reads key details and the version from the page's player library, reports them to
        // InitializationHandler, then creates a player on the "container" element; it assumes
        // those globals exist once the page has loaded.
        final String js =
                "var licenseInfo = {};" +
                        "licenseInfo.key = new jwplayer.utils.key(jwplayer.key);" +
                        "licenseInfo.edition = licenseInfo.key.edition();" +
                        "licenseInfo.token = licenseInfo.key.token();" +
                        "licenseInfo.expiration = licenseInfo.key.expiration();" +
                        "licenseInfo.expiration = licenseInfo.expiration == null ? " +
                        "-1 : licenseInfo.expiration.getTime();" +
                        "InitializationHandler.storeKeyInformation(" +
                        "licenseInfo.edition, " +
                        "licenseInfo.token, " +
                        "licenseInfo.expiration);" +
                        "InitializationHandler.storeWebplayerVersion(jwplayer.version);" +
                        "var playerInstance = jwplayer(\"container\");" +
                        "var sharingPlugin = null;" +
                        "var relatedPlugin = null;";

        i_2.a(view, js);

        // Notify any post-load listeners
        for (PageFinishedListener listener : listeners) {
            // Covers a null passed to the constructor, which CopyOnWriteArraySet accepts.
            if (listener != null) {
                listener.onPageLoaded(view);
            }
        }
    }

    @TargetApi(21)
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Anything outside the prefix gets the default handling.
        WebResourceResponse retval = buildInterceptedResponse(request.getUrl().toString());
        if (retval!=null)
            return retval;
        return super.shouldInterceptRequest(view, request);

    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (null == urlHandler) {
            // Created on the first navigation when none was set.
            urlHandler = new IntentLauncher(context);
        }
        urlHandler.openUri(url);
        // Returning true stops the WebView from loading the URL itself, so every navigation goes
        // through urlHandler.
        return true;
    }

}
