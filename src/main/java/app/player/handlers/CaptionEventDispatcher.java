/*
 * Hands caption events to PlayerEventHandler listeners. CAPTIONS_CHANGED goes to onCaptionsChanged
 * and CAPTIONS_LIST to onCaptionsList, each with its payload cast to the matching event class, in
 * the set's iteration order.
 */
package app.player.handlers;

import app.player.events.CaptionsEvent;

import app.video.sdk.events.CaptionsChangedEvent;
import app.video.sdk.events.CaptionsListEvent;
import player.api.PlayerEvent;
import app.video.sdk.events.listeners.EventListener;

import app.video.sdk.player.PlayerEventHandler;

import java.util.Iterator;
import java.util.Set;

public final class CaptionEventDispatcher extends EventDispatcher {
    @SuppressWarnings("unchecked")
    @Override
    public final void dispatch(Enum event, Set set, PlayerEvent eventPayload) {
        // The type must be a CaptionsEvent; any other enum throws ClassCastException here, before
        // any listener is called.
        CaptionsEvent captionsEvent = (CaptionsEvent) event;
        switch (captionsEvent) {
            case CAPTIONS_CHANGED:
                Iterator<EventListener> captionsChangeIterator = set.iterator();
                while (captionsChangeIterator.hasNext()) {
                    ((PlayerEventHandler) captionsChangeIterator.next()).onCaptionsChanged((CaptionsChangedEvent) eventPayload);
                }
                return;

            case CAPTIONS_LIST:
                Iterator<EventListener> captionsListIterator = set.iterator();
                while (captionsListIterator.hasNext()) {
                    ((PlayerEventHandler) captionsListIterator.next()).onCaptionsList((CaptionsListEvent) eventPayload);
                }
                return;

            // Any other CaptionsEvent constant is dropped without calling a listener.
            default:
                return;
        }
    }
}
