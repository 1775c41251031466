/*
 * controls is final, set once at construction, and can't change after dispatch.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The player controls were enabled or disabled.
 */
public class ControlsStateEvent extends PlayerEvent {
    public final boolean controls;

    public ControlsStateEvent(boolean controls) {
        this.controls = controls;
    }
}
