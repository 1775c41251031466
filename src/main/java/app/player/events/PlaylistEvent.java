package app.player.events;

import player.api.listeners.PlayerListener;
import player.api.listeners.PlaylistCompleteListener;
import player.api.listeners.PlaylistItemListener;
import player.api.listeners.PlaylistListener;

/**
 * Pairs the three playlist events, a new playlist, a new item and the end of the playlist, with
 * their string names and listener interfaces. EventRegistry dispatches these constants, handling
 * each of the three in its switch.
 */
public enum PlaylistEvent implements EventType {
    PLAYLIST("playlist", PlaylistListener.class),
    PLAYLIST_ITEM("playlistItem", PlaylistItemListener.class),
    PLAYLIST_COMPLETE("playlistComplete", PlaylistCompleteListener.class);

    public Class<? extends PlayerListener> listenerClass;
    public String name;

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Class<? extends PlayerListener> getListenerClass() {
        return listenerClass;
    }

    PlaylistEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
        this.name = name;
        this.listenerClass = playerListenerClass;
    }
}
