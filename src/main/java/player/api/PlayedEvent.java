/*
 * Stores the state before play in a final field, set only by the constructor.
 */
package player.api;

import player.bridge.PlayerState;

/**
 * Playback started; carries the state the player left.
 */
public class PlayedEvent extends PlayerEvent {
    public final PlayerState oldState;

    public PlayedEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
