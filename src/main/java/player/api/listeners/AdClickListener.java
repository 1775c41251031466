/*
 * Its sole method receives the ad click event; it adds no state.
 */
package player.api.listeners;

import app.video.sdk.events.AdClickEvent;

/**
 * Receives AdClickEvent.
 */
public interface AdClickListener extends PlayerListener {
    void onAdClick(AdClickEvent event);
}
