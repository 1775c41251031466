/*
 * Its one method gets PausedEvent, which carries the player state left behind.
 */
package player.api.listeners;

import player.api.PausedEvent;

/**
 * Receives PausedEvent.
 */
public interface PauseListener extends PlayerListener {
    void onPause(PausedEvent event);
}
