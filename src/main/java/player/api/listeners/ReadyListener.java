/*
 * A single callback for the SDK's ready event, with no other members.
 */
package player.api.listeners;

import app.video.sdk.events.ReadyEvent;

/**
 * Receives ReadyEvent.
 */
public interface ReadyListener extends PlayerListener {
    void onReady(ReadyEvent event);
}
