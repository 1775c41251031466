package player.api.listeners;

import app.video.sdk.events.listeners.EventListener;

/**
 * Marker of every listener type an event enum names (see app.player.events.EventType).
 */
public interface PlayerListener extends EventListener {
}
