/*
 * Lets Java code raise a META event with MetaData as payload. onMetaEvent is not a JavaScript
 * interface, and it dispatches synchronously on the caller's thread without going through the
 * handler.
 */
package player.webbridge;

import android.os.Handler;
import android.webkit.WebView;

import player.api.MetaData;
import app.player.handlers.EventDispatcher;
import app.player.events.MetaEvent;

public final class MetaEventBridge extends EventBridge<MetaEvent> {
    public MetaEventBridge(Handler handler, WebView webView, String bridgeName, ListenerFactory<MetaEvent> factory, EventDispatcher<MetaEvent>[] listeners) {
        super(handler, webView, bridgeName, MetaEvent.class, factory, listeners);
    }

    public final void onMetaEvent(MetaData meta) {
        this.notifyListeners(MetaEvent.META, meta);
    }
}
