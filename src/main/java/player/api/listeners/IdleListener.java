/*
 * Its one method takes IdleEvent, which carries no data of its own.
 */
package player.api.listeners;

import player.api.IdleEvent;

/**
 * Receives IdleEvent.
 */
public interface IdleListener extends PlayerListener {
    void onIdle(IdleEvent event);
}
