/*
 * Single callback for stream opening; the event it takes has no fields.
 */
package player.api.listeners;

import player.api.StreamOpenEvent;

/**
 * Receives StreamOpenEvent.
 */
public interface StreamOpenListener extends PlayerListener {
    void onStreamOpen(StreamOpenEvent event);
}
