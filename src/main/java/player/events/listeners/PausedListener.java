/*
 * Callback interface whose single onPauseRequested method receives each PausedEvent payload.
 */
package player.events.listeners;

import player.api.PausedEvent;

/**
 * Receives PausedEvent.
 */
public interface PausedListener {
    void onPauseRequested(PausedEvent event);
}
