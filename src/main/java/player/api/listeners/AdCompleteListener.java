/*
 * Implementers get each ad completion through the single onAdComplete method.
 */
package player.api.listeners;

import app.video.sdk.events.AdCompleteEvent;

/**
 * Receives AdCompleteEvent.
 */
public interface AdCompleteListener extends PlayerListener {
    void onAdComplete(AdCompleteEvent event);
}
