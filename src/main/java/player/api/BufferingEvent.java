/*
 * Holds, unchangeable after construction, the player state in effect before buffering began.
 */
package player.api;

import player.bridge.PlayerState;

/**
 * The player started buffering.
 */
public class BufferingEvent extends PlayerEvent {
    public final PlayerState oldState;

    public BufferingEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
