/*
 * Its one method takes a stream close event, which carries no data.
 */
package player.api.listeners;

import player.api.StreamCloseEvent;

/**
 * Receives StreamCloseEvent.
 */
public interface StreamCloseListener extends PlayerListener {
    void onStreamClose(StreamCloseEvent event);
}
