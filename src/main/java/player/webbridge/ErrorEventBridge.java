/*
 * Playback event bridge that turns request errors into plain error events before listeners see
 * them. Each one is paired with an exception kept in a RequestRegistry under the request's id.
 * Java code can also raise an error directly through reportError.
 */
package player.webbridge;

import android.os.Handler;
import android.webkit.WebView;

import player.api.ErrorEvent;
import player.api.PlayerEvent;
import app.player.handlers.EventDispatcher;
import app.player.events.RequestErrorEvent;
import app.player.events.PlaybackEvent;

public final class ErrorEventBridge extends EventBridge<PlaybackEvent> {
    /**
     * Holds exceptions by request id; each entry is removed when it is attached to an event.
     */
    public RequestRegistry pendingRequests;

    public ErrorEventBridge(Handler handler, WebView webView, String bridgeName, ListenerFactory<PlaybackEvent> factory, EventDispatcher<PlaybackEvent>[] listeners, RequestRegistry registry) {
        super(handler, webView, bridgeName, PlaybackEvent.class, factory, listeners);
        this.pendingRequests = registry;
    }

    @Override
    public final void notifyListeners(PlaybackEvent event, PlayerEvent eventPayload) {
        // A RequestErrorEvent payload carries a request id; it is replaced by an
        // ErrorEvent with the same message.
        if (eventPayload instanceof RequestErrorEvent) {
            RequestErrorEvent requestError = (RequestErrorEvent) eventPayload;
            RequestRegistry registry = this.pendingRequests;
            // -1 marks a request error with no stored exception. Any other id with no entry also
            // yields null, and a second error with the same id finds the entry already gone.
            int requestId = requestError.requestId;
            // Attach the exception stored under this id, if any
            Exception error = requestId == -1 ? null : registry.errors.remove(Integer.valueOf(requestId));
            eventPayload = new ErrorEvent(requestError.message, error);
        }
        super.notifyListeners(event, eventPayload);
    }

    /**
     * Runs synchronously on the caller's thread, unlike events from page script, which arrive
     * through the handler.
     */
    public final void reportError(String message) {
        ErrorEvent error = new ErrorEvent(message, null);
        this.notifyListeners(PlaybackEvent.ERROR, error);
    }
}
