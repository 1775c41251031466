/*
 * Gets a TimeRange with a seek's start position and its target offset.
 */
package player.api.listeners;

import player.api.TimeRange;

/**
 * Receives TimeRange.
 */
public interface SeekStartListener extends PlayerListener {
    void onSeekStart(TimeRange event);
}
