/*
 * Defines one method, taking the event for ad playback starting.
 */
package player.api.listeners;

import app.video.sdk.events.AdPlayEvent;

/**
 * Receives AdPlayEvent.
 */
public interface AdPlayListener extends PlayerListener {
    void onAdPlay(AdPlayEvent event);
}
