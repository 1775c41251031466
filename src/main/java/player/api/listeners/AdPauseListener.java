/*
 * A single-method contract for implementers that react to ad pauses.
 */
package player.api.listeners;

import app.video.sdk.events.AdPauseEvent;

/**
 * Receives AdPauseEvent.
 */
public interface AdPauseListener extends PlayerListener {
    void onAdPause(AdPauseEvent event);
}
