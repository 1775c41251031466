/*
 * Adds a single impression callback on top of the PlayerListener marker type.
 */
package player.api.listeners;

import app.video.sdk.events.AdImpressionEvent;

/**
 * Receives AdImpressionEvent.
 */
public interface AdImpressionListener extends PlayerListener {
    void onAdImpression(AdImpressionEvent event);
}
