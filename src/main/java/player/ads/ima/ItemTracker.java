/*
 * Subscribed to playlist-item events, it stores the newest index as current and keeps each item in
 * a map under its index. get() pairs the stored item with an id: its mediaId when both exist,
 * otherwise "item" plus the index, so index 3 with nothing stored gives id "item3" and a null
 * item. Entries are never removed here.
 */
package player.ads.ima;

import player.api.PlaylistResetEvent;
import player.api.listeners.PlaylistItemListener;
import playlist.model.PlaylistItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows which playlist item the page is on, and the id the page knows each item by.
 */
public final class ItemTracker implements PlaylistItemListener {
    public int currentIndex;
    public final Map<Integer, PlaylistItem> items = new HashMap<>();

    @Override
    public void onPlaylistItem(PlaylistResetEvent event) {
        currentIndex = event.index;
        items.put(event.index, event.item);
    }

    public Entry get(int index) {
        PlaylistItem item = items.get(index);
        return new Entry(item != null && item.mediaId != null ? item.mediaId : "item" + index, item);
    }

    public static final class Entry {
        public final String id;
        public final PlaylistItem item;

        public Entry(String id, PlaylistItem item) {
            this.id = id;
            this.item = item;
        }
    }
}
