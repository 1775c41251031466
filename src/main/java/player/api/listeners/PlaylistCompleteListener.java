/*
 * Declares the callback for the end of the whole playlist, not one item.
 */
package player.api.listeners;

import player.api.PlaylistCompleteEvent;

/**
 * Receives PlaylistCompleteEvent.
 */
public interface PlaylistCompleteListener extends PlayerListener {
    void onPlaylistComplete(PlaylistCompleteEvent event);
}
