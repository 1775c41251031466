/*
 * Event payload for the quality level on screen that holds only its index; the nested Reason enum
 * is declared here but no field of the event stores one.
 */
package player.events;

import player.api.PlayerEvent;

/**
 * The quality level on screen.
 */
public class VisualQualityEvent extends PlayerEvent {
    /** Why the quality changed: first choice, adaptive switch, or an API call. */
    public enum Reason {
        INITIAL, AUTO, API
    }

    public final int index;

    public VisualQualityEvent(int index) {
        this.index = index;
    }
}
