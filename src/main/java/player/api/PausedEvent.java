/*
 * The only data is the prior player state, stored once and never changed.
 */
package player.api;

import player.bridge.PlayerState;

/**
 * Playback paused; carries the state the player left.
 */
public class PausedEvent extends PlayerEvent {
    public final PlayerState oldState;

    public PausedEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
