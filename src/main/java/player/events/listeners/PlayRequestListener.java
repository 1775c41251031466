/*
 * Callback interface whose single onPlayRequested method receives each PlayedEvent payload.
 */
package player.events.listeners;

import player.api.PlayedEvent;

/**
 * Receives PlayedEvent.
 */
public interface PlayRequestListener {
    void onPlayRequested(PlayedEvent event);
}
