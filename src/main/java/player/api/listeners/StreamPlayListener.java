/*
 * Declares one method for a stream starting to play, taking a payload-free event.
 */
package player.api.listeners;

import player.api.StreamPlayEvent;

/**
 * Receives StreamPlayEvent.
 */
public interface StreamPlayListener extends PlayerListener {
    void onStreamPlay(StreamPlayEvent event);
}
