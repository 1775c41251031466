/*
 * Base class for the dispatchers: it keeps one listener set per event type, keyed by the type's
 * ordinal, and leaves delivery to subclasses through dispatch. Listeners are checked against the
 * type's listener class on both add and remove. EventBridge reads listenersByType directly and
 * calls dispatch only for a non-empty set.
 */
package app.player.handlers;

import app.player.events.EventType;

import player.api.PlayerEvent;
import app.video.sdk.events.listeners.EventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class EventDispatcher<T extends Enum<T> & EventType> {
    /**
     * Keyed by ordinal only, so the ordinals of two different enums would share an entry.
     * CopyOnWriteArraySet ignores duplicate adds and lets dispatch iterate a snapshot while
     * listeners change.
     */
    public final Map<Integer, CopyOnWriteArraySet<EventListener>> listenersByType = new HashMap<>();

    /**
     * Throws RuntimeException when the listener is not an instance of the type's listener class,
     * with a message such as "Foo must implement the BarListener interface!".
     */
    public static void checkListenerType(Enum type, EventListener eventListener) {
        Class listenerClass = ((EventType) type).getListenerClass();
        if (!listenerClass.isInstance(eventListener)) {
            throw new RuntimeException(eventListener.getClass().getSimpleName() + " must implement the " + listenerClass.getSimpleName() + " interface!");
        }
    }

    public abstract void dispatch(T t, Set<EventListener> set, PlayerEvent eventPayload);

    public final boolean addListener(T t, EventListener eventListener) {
        checkListenerType(t, eventListener);
        int ordinal = t.ordinal();
        ensureSet(ordinal);
        // Returns false when this listener is already registered for the type.
        return this.listenersByType.get(ordinal).add(eventListener);
    }

    public final boolean removeListener(T t, EventListener eventListener) {
        checkListenerType(t, eventListener);
        int ordinal = t.ordinal();
        ensureSet(ordinal);
        // Returns false when the listener was not registered. ensureSet runs first, so removing
        // from a type never used leaves an empty set behind.
        return this.listenersByType.get(ordinal).remove(eventListener);
    }

    public final void ensureSet(int i) {
        if (this.listenersByType.get(i) == null) {
            this.listenersByType.put(i, new CopyOnWriteArraySet());
        }
    }
}
