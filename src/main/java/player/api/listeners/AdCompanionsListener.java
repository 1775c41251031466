/*
 * One callback contract, extending the shared PlayerListener marker, for companion ad events.
 */
package player.api.listeners;

import app.video.sdk.events.AdCompanionsEvent;

/**
 * Receives AdCompanionsEvent.
 */
public interface AdCompanionsListener extends PlayerListener {
    void onAdCompanions(AdCompanionsEvent event);
}
