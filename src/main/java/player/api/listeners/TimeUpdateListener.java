/*
 * Method onTime gets each periodic PositionUpdate with position, duration and buffer.
 */
package player.api.listeners;

import player.api.PositionUpdate;

/**
 * Receives PositionUpdate.
 */
public interface TimeUpdateListener extends PlayerListener {
    void onTime(PositionUpdate event);
}
