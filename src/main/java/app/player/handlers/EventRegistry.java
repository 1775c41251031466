/*
 * Delivers the three playlist events to their listeners. dispatch casts the event to
 * PlaylistEvent, casts the payload to the type tied to that constant, and the cast chooses the
 * private overload that loops over the set. Each of the three constants has a case.
 */
package app.player.handlers;

import app.player.events.PlaylistEvent;
import player.api.PlayerEvent;
import player.api.PlaylistChangedEvent;
import player.api.PlaylistCompleteEvent;
import player.api.PlaylistResetEvent;
import player.api.listeners.PlaylistCompleteListener;
import player.api.listeners.PlaylistItemListener;
import player.bridge.PlayerModel;

import java.util.Set;

public final class EventRegistry extends EventDispatcher {
  @Override
  public final void dispatch(Enum event, Set listeners, PlayerEvent eventData) {
    switch ((PlaylistEvent) event) {
      case PLAYLIST:
        handleEvent(listeners, (PlaylistChangedEvent) eventData);
        return;
      case PLAYLIST_ITEM:
        // PLAYLIST_ITEM expects its payload to be a PlaylistResetEvent; any other payload type
        // throws ClassCastException here.
        handleEvent(listeners, (PlaylistResetEvent) eventData);
        return;
      case PLAYLIST_COMPLETE:
        handleEvent(listeners, (PlaylistCompleteEvent) eventData);
    }
  }

  /**
   * The set for PLAYLIST is read as PlayerModel instances, so every element must be one, and each
   * receives onPlaylist with the same event object.
   */
  private void handleEvent(Set<PlayerModel> listeners, PlaylistChangedEvent eventData) {
    for (PlayerModel listener : listeners) {
      listener.onPlaylist(eventData);
    }
  }

  private void handleEvent(Set<PlaylistItemListener> listeners, PlaylistResetEvent eventData) {
    for (PlaylistItemListener listener : listeners) {
      listener.onPlaylistItem(eventData);
    }
  }

  /**
   * Listeners run in the set's iteration order; an exception from one stops delivery to the rest.
   */
  private void handleEvent(Set<PlaylistCompleteListener> listeners,
      PlaylistCompleteEvent eventData) {
    for (PlaylistCompleteListener listener : listeners) {
      listener.onPlaylistComplete(eventData);
    }
  }
}
