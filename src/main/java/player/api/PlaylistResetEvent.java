/*
 * Pairs the new item's playlist index with the item; ItemTracker stores the item under that index.
 */
package player.api;

import playlist.model.PlaylistItem;

/**
 * The player moved to another playlist item.
 */
public class PlaylistResetEvent extends PlayerEvent {
    public final int index;
    public final PlaylistItem item;

    public PlaylistResetEvent(int index, PlaylistItem item) {
        this.index = index;
        this.item = item;
    }
}
