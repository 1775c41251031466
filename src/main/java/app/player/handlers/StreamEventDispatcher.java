/*
 * Delivers the stream open, close and play events to their listener interfaces. dispatch casts the
 * event to StreamEvent, casts the payload to the matching stream event type, and that cast chooses
 * the private overload that loops over the set.
 */
package app.player.handlers;

import app.player.events.StreamEvent;
import player.api.PlayerEvent;
import player.api.StreamCloseEvent;
import player.api.StreamOpenEvent;
import player.api.StreamPlayEvent;
import player.api.listeners.StreamCloseListener;
import player.api.listeners.StreamOpenListener;
import player.api.listeners.StreamPlayListener;

import java.util.Set;

public final class StreamEventDispatcher extends EventDispatcher {
  @Override
  public final void dispatch(Enum event, Set listeners, PlayerEvent eventData) {
    // Each of the three constants has a case; any other enum type throws ClassCastException at
    // this cast.
    switch ((StreamEvent) event) {
      case OPEN:
        handleEvent(listeners, (StreamOpenEvent) eventData);
        return;
      case CLOSE:
        handleEvent(listeners, (StreamCloseEvent) eventData);
        return;
      case PLAY:
        handleEvent(listeners, (StreamPlayEvent) eventData);
    }
  }

  private void handleEvent(Set<StreamOpenListener> listeners, StreamOpenEvent eventData) {
    for (StreamOpenListener listener : listeners) {
      listener.onStreamOpen(eventData);
    }
  }

  private void handleEvent(Set<StreamCloseListener> listeners, StreamCloseEvent eventData) {
    for (StreamCloseListener listener : listeners) {
      listener.onStreamClose(eventData);
    }
  }

  /**
   * Listeners run in the set's iteration order with the same event object.
   */
  private void handleEvent(Set<StreamPlayListener> listeners, StreamPlayEvent eventData) {
    for (StreamPlayListener listener : listeners) {
      listener.onStreamPlay(eventData);
    }
  }
}
