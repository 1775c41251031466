/*
 * Carries only the ad request callback; implementations hold any needed state.
 */
package player.api.listeners;

import app.video.sdk.events.AdRequestEvent;

/**
 * Receives AdRequestEvent.
 */
public interface AdRequestListener extends PlayerListener {
    void onAdRequest(AdRequestEvent event);
}
