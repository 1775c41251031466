/*
 * One callback taking PlayedEvent, whose field is the state playback started from.
 */
package player.api.listeners;

import player.api.PlayedEvent;

/**
 * Receives PlayedEvent.
 */
public interface PlayListener extends PlayerListener {
    void onPlay(PlayedEvent event);
}
