/*
 * Its callback gets QualityLevelsEvent, which holds the list of quality levels.
 */
package player.api.listeners;

import player.api.QualityLevelsEvent;

/**
 * Receives QualityLevelsEvent.
 */
public interface LevelsListener extends PlayerListener {
    void onLevels(QualityLevelsEvent event);
}
