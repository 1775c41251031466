/*
 * Adds a page-script entry point for control-bar visibility changes on top of the shared event
 * bridge.
 */
package player.webbridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.player.handlers.EventDispatcher;
import app.player.events.ControlsEvent;

public final class ControlBarEventBridge extends EventBridge<ControlsEvent> {
    public ControlBarEventBridge(Handler handler, WebView webView, String bridgeName, ListenerFactory<ControlsEvent> factory, EventDispatcher<ControlsEvent>[] listeners) {
        super(handler, webView, bridgeName, ControlsEvent.class, factory, listeners);
    }

    @JavascriptInterface
    public final void onControlBarVisibilityChanged(String json) {
        // Goes through onEvent, so the JSON is parsed and listeners run on the handler's thread,
        // not on the WebView thread that calls this method.
        this.onEvent(ControlsEvent.CONTROLBAR_VISIBILITY.ordinal(), json);
    }
}
