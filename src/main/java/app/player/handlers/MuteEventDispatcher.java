/*
 * Delivers the mute event by casting its payload to MuteChangedEvent and calling onMute on each
 * PlayerModel in the listener set.
 */
package app.player.handlers;

import app.player.events.MuteEvent;
import player.api.MuteChangedEvent;
import player.api.PlayerEvent;
import player.bridge.PlayerModel;

import java.util.Set;

public final class MuteEventDispatcher extends EventDispatcher {
  @Override
  public final void dispatch(Enum event, Set listeners, PlayerEvent eventData) {
    switch ((MuteEvent) event) {
      case MUTE:
        handleEvent(listeners, (MuteChangedEvent) eventData);
    }
  }

  private void handleEvent(Set<PlayerModel> listeners, MuteChangedEvent eventData) {
    for (PlayerModel listener : listeners) {
      listener.onMute(eventData);
    }
  }
}
