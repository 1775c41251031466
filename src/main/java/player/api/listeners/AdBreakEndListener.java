/*
 * Declares one callback, taking the event raised when an ad break ends.
 */
package player.api.listeners;

import app.video.sdk.events.AdBreakEndEvent;

/**
 * Receives AdBreakEndEvent.
 */
public interface AdBreakEndListener extends PlayerListener {
    void onAdBreakEnd(AdBreakEndEvent event);
}
