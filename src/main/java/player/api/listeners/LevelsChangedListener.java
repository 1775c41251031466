/*
 * Gets a LevelsChangedEvent, whose only field is the selected level's index.
 */
package player.api.listeners;

import player.api.LevelsChangedEvent;

/**
 * Receives LevelsChangedEvent.
 */
public interface LevelsChangedListener extends PlayerListener {
    void onLevelsChanged(LevelsChangedEvent event);
}
