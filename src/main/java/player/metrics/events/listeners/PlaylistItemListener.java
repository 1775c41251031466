/*
 * Single-method listener that receives a PlaylistResetEvent through its onPlaylistReset method.
 */
package player.metrics.events.listeners;

import player.metrics.events.PlaylistResetEvent;

/**
 * Told when the player moves to another playlist item.
 */
public interface PlaylistItemListener {
    void onPlaylistReset(PlaylistResetEvent event);
}
