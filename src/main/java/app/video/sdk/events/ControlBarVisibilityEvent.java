/*
 * visible is final, set once at construction, and can't change after dispatch.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The control bar was shown or hidden.
 */
public class ControlBarVisibilityEvent extends PlayerEvent {
    public final boolean visible;

    public ControlBarVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
