/*
 * ItemTracker implements this to record each item the player moves to.
 */
package player.api.listeners;

import player.api.PlaylistResetEvent;

/**
 * Receives PlaylistResetEvent.
 */
public interface PlaylistItemListener extends PlayerListener {
    void onPlaylistItem(PlaylistResetEvent event);
}
