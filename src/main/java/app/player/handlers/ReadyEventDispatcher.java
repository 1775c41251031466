/*
 * Delivers setup results. READY goes to each ReadyListener's onReady. SETUP_ERROR records the
 * error message on each PlayerListener's tracker instead of calling a listener callback.
 */
package app.player.handlers;

import app.player.events.SetupEvent;

import player.metrics.PlayerListener;
import player.api.PlayerEvent;
import app.video.sdk.events.ReadyEvent;
import app.video.sdk.events.SetupErrorEvent;

import app.video.sdk.events.listeners.EventListener;
import player.api.listeners.ReadyListener;

import java.util.Iterator;
import java.util.Set;

public final class ReadyEventDispatcher extends EventDispatcher {
    @SuppressWarnings("unchecked")
    @Override
    public final void dispatch(Enum event, Set set, PlayerEvent eventPayload) {
        // Any other enum type throws ClassCastException here.
        SetupEvent setupEvent = (SetupEvent) event;
        switch (setupEvent) {
            case READY:
                Iterator<EventListener> it = set.iterator();
                while (it.hasNext()) {
                    ReadyListener readyListener = (ReadyListener) it.next();
                    readyListener.onReady((ReadyEvent) eventPayload);
                }
                return;

            // The key "sse" and the code 300 are passed to putErrorDetails as given, together with
            // the SetupErrorEvent message.
            case SETUP_ERROR:
                Iterator<EventListener> it2 = set.iterator();
                while (it2.hasNext()) {
                    ((PlayerListener) it2.next()).tracker.putErrorDetails("sse", 300, ((SetupErrorEvent) eventPayload).message);
                }
                return;

            default:
                return;
        }
    }
}
