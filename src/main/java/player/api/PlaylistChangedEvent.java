/*
 * Keeps the loaded list by reference, uncopied, so later changes to that list show through here.
 */
package player.api;

import playlist.model.PlaylistItem;
import java.util.List;

/**
 * A new playlist was loaded.
 */
public class PlaylistChangedEvent extends PlayerEvent {
    public final List<PlaylistItem> playlist;

    public PlaylistChangedEvent(List<PlaylistItem> playlist) {
        this.playlist = playlist;
    }
}
