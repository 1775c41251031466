/*
 * Specifies the single entry point for ad-started events from the SDK.
 */
package player.api.listeners;

import app.video.sdk.events.AdStartedEvent;

/**
 * Receives AdStartedEvent.
 */
public interface AdStartedListener extends PlayerListener {
    void onAdStarted(AdStartedEvent event);
}
