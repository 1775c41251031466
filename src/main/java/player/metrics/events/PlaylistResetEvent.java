/*
 * Event payload wrapping a nested Item whose id string identifies the new playlist item; both
 * objects are immutable once they are built.
 */
package player.metrics.events;

/**
 * The player moved to another playlist item; item.id names the new metrics session.
 */
public class PlaylistResetEvent {
    public final Item item;

    public PlaylistResetEvent(Item item) {
        this.item = item;
    }

    public static final class Item {
        public final String id;

        public Item(String id) {
            this.id = id;
        }
    }
}
