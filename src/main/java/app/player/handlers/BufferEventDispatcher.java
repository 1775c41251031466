/*
 * Forwards buffer-change events from the generic dispatch path to PlayerEventHandler listeners,
 * one at a time in the set's iteration order.
 */
package app.player.handlers;

import app.player.events.BufferEvent;

import app.video.sdk.events.BufferChangeEvent;
import player.api.PlayerEvent;
import app.video.sdk.events.listeners.EventListener;

import app.video.sdk.player.PlayerEventHandler;

import java.util.Iterator;
import java.util.Set;

/**
 * Only BUFFER_CHANGE is delivered. Each listener must be a PlayerEventHandler and receives the
 * BufferChangeEvent through onBufferChange. Other types are dropped.
 */
public final class BufferEventDispatcher extends EventDispatcher {
    @SuppressWarnings("unchecked")
    @Override
    public final void dispatch(Enum event, Set set, PlayerEvent eventPayload) {
        // A type that is not a BufferEvent throws ClassCastException here, before the switch is
        // reached.
        BufferEvent bufferEvent = (BufferEvent) event;
        switch (bufferEvent) {
            case BUFFER_CHANGE:
                // Delivery is synchronous: an exception thrown from one onBufferChange stops the
                // loop, and the rest of the set is not called.
                Iterator<EventListener> bufferChanges = set.iterator();
                while (bufferChanges.hasNext()) {
                    ((PlayerEventHandler) bufferChanges.next()).onBufferChange((BufferChangeEvent) eventPayload);
                }
                return;

            default:
                return;
        }
    }
}
