/*
 * Declares one callback for the before-complete event, and nothing else.
 */
package player.api.listeners;

import app.video.sdk.events.BeforeCompleteEvent;

/**
 * Receives BeforeCompleteEvent.
 */
public interface BeforeCompleteListener extends PlayerListener {
    void onBeforeComplete(BeforeCompleteEvent event);
}
