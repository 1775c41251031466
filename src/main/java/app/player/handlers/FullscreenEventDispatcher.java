/*
 * Delivers the fullscreen event by casting its payload to FullscreenChangedEvent and calling
 * onFullscreen on each element of the listener set.
 */
package app.player.handlers;

import app.player.events.FullscreenEvent;
import player.api.FullscreenChangedEvent;
import player.api.PlayerEvent;
import player.bridge.PlayerModel;

import java.util.Set;

public final class FullscreenEventDispatcher extends EventDispatcher {
  @Override
  public final void dispatch(Enum event, Set listeners, PlayerEvent eventData) {
    switch ((FullscreenEvent) event) {
      case FULLSCREEN:
        handleEvent(listeners, (FullscreenChangedEvent) eventData);
        return;
    }
  }

  /**
   * Elements of the set must be PlayerModel instances, or the loop throws ClassCastException.
   */
  private void handleEvent(Set<PlayerModel> listeners,
                           FullscreenChangedEvent eventData) {
    for (PlayerModel listener : listeners) {
      listener.onFullscreen(eventData);
    }
  }
}
