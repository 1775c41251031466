/*
 * Routes control events to three separate listener interfaces, each with its own payload class.
 * Unlike the audio, buffer and caption dispatchers, listeners here need only the one interface for
 * their event, not PlayerEventHandler. CONTROLBAR_VISIBILITY is the type that
 * ControlBarEventBridge raises from page script.
 */
package app.player.handlers;

import app.player.events.ControlsEvent;

import app.video.sdk.events.ControlBarVisibilityEvent;
import app.video.sdk.events.ControlsStateEvent;
import player.api.DisplayClickEvent;
import player.api.PlayerEvent;

import player.api.listeners.ControlbarVisibilityListener;
import player.api.listeners.ControlsListener;
import player.api.listeners.DisplayClickListener;
import app.video.sdk.events.listeners.EventListener;

import java.util.Iterator;
import java.util.Set;

public final class ControlEventDispatcher extends EventDispatcher {
    @SuppressWarnings("unchecked")
    @Override
    public final void dispatch(Enum event, Set set, PlayerEvent eventPayload) {
        ControlsEvent controlsEvent = (ControlsEvent) event;
        switch (controlsEvent) {
            // DISPLAY_CLICK payloads must be DisplayClickEvent. A listener or payload of another
            // type throws ClassCastException and ends delivery for the rest of the set.
            case DISPLAY_CLICK:
                Iterator<EventListener> listenerIterator = set.iterator();
                while (listenerIterator.hasNext()) {
                    ((DisplayClickListener) listenerIterator.next()).onDisplayClick((DisplayClickEvent) eventPayload);
                }
                return;

            case CONTROLBAR_VISIBILITY:
                Iterator<EventListener> visibilityIterator = set.iterator();
                while (visibilityIterator.hasNext()) {
                    ((ControlbarVisibilityListener) visibilityIterator.next()).onControlBarVisibility((ControlBarVisibilityEvent) eventPayload);
                }
                return;

            // The CONTROLS payload class is ControlsStateEvent, so whatever builds a CONTROLS
            // payload must produce that class.
            case CONTROLS:
                Iterator<EventListener> controlsIterator = set.iterator();
                while (controlsIterator.hasNext()) {
                    ((ControlsListener) controlsIterator.next()).onControls((ControlsStateEvent) eventPayload);
                }
                return;

            default:
                return;
        }
    }
}
