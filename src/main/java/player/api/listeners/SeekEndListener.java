/*
 * Gets the landing position of a finished seek, in a SeekPosition.
 */
package player.api.listeners;

import player.api.SeekPosition;

/**
 * Receives SeekPosition when a seek ends.
 */
public interface SeekEndListener extends PlayerListener {
    void onSeekEnd(SeekPosition event);
}
