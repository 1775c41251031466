/*
 * Delivers display open, close and click events to their listeners. dispatch casts the event to
 * DisplayEvent and the payload to the matching type, and that cast picks the private overload,
 * which calls one listener method on every element of the set. Each of the three constants has a
 * case.
 */
package app.player.handlers;

import app.player.events.DisplayEvent;
import player.api.DisplayClickEvent;
import player.api.DisplayCloseEvent;
import player.api.DisplayOpenEvent;
import player.api.PlayerEvent;
import player.api.listeners.ClickListener;
import player.api.listeners.CloseListener;
import player.api.listeners.OpenListener;

import java.util.Set;

public final class DisplayEventDispatcher extends EventDispatcher {
  @Override
  public final void dispatch(Enum event, Set listeners, PlayerEvent eventData) {
    // A non-DisplayEvent argument throws ClassCastException here, and a payload of the wrong
    // subtype throws at its cast before any listener runs.
    switch ((DisplayEvent) event) {
      case OPEN:
        handleEvent(listeners, (DisplayOpenEvent) eventData);
        return;
      case CLOSE:
        handleEvent(listeners, (DisplayCloseEvent) eventData);
        return;
      case CLICK:
        handleEvent(listeners, (DisplayClickEvent) eventData);
    }
  }

  /**
   * The raw set is treated as holding OpenListener elements, so an element of another type fails
   * with ClassCastException during the loop.
   */
  private void handleEvent(Set<OpenListener> listeners, DisplayOpenEvent eventData) {
    for (OpenListener listener : listeners) {
      listener.onOpen(eventData);
    }
  }

  private void handleEvent(Set<CloseListener> listeners, DisplayCloseEvent eventData) {
    for (CloseListener listener : listeners) {
      listener.onClose(eventData);
    }
  }

  private void handleEvent(Set<ClickListener> listeners, DisplayClickEvent eventData) {
    for (ClickListener listener : listeners) {
      listener.onClick(eventData);
    }
  }
}
