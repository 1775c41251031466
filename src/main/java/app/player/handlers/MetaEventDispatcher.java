/*
 * Handles the metadata event by casting its payload to MetaData and passing it to onMeta on every
 * listener in the set.
 */
package app.player.handlers;

import app.player.events.MetaEvent;
import player.api.MetaData;
import player.api.PlayerEvent;
import player.api.listeners.MetaListener;

import java.util.Set;

public final class MetaEventDispatcher extends ListenerDispatcher {
  @Override
  public final void handleEvent(Enum event, Set listeners, PlayerEvent eventData) {
    switch ((MetaEvent) event) {
      case META:
        MetaData metaData = (MetaData) eventData;
        for (MetaListener listener : (Set<MetaListener>) listeners) {
          listener.onMeta(metaData);
        }
    }
  }

  public MetaEventDispatcher(EventRegistry eventRegistry, AdEventDispatcher adEventDispatcher) {
    // Passes an empty MetaEvent array to the superclass, where PlaybackEventDispatcher passes
    // ERROR and WARNING.
    super(eventRegistry, adEventDispatcher, new MetaEvent[0]);
  }
}
