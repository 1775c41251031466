/*
 * One-method contract for code that needs to know about skipped ads.
 */
package player.api.listeners;

import app.video.sdk.events.AdSkippedEvent;

/**
 * Receives AdSkippedEvent.
 */
public interface AdSkippedListener extends PlayerListener {
    void onAdSkipped(AdSkippedEvent event);
}
