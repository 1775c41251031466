/*
 * Added to the page as a script interface, so its annotated methods run on a WebView background
 * thread, not the main thread. storeKeyInformation therefore posts to the handler, so the host's
 * onKeyInformation runs on the handler's looper in the order the calls arrive;
 * storeWebplayerVersion only records the version in a field.
 */
package player.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * Receives the licence details the page reads from its player key (edition, token, expiry) and
 * the page's player version, and hands them to the host on the host's thread.
 */
public final class InitializationHandler {
    public final Handler handler;
    public final PlayerView host;
    public String webPlayerVersion;

    public InitializationHandler(Handler handler, PlayerView host) {
        this.handler = handler;
        this.host = host;
    }

    @JavascriptInterface
    public void storeKeyInformation(String edition, String token, long expiration) {
        handler.post(() -> host.onKeyInformation(edition, token, expiration));
    }

    @JavascriptInterface
    public void storeWebplayerVersion(String version) {
        webPlayerVersion = version;
    }
}
