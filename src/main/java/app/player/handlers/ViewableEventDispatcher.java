/*
 * Forwards viewability changes to ViewableListener, but only those whose viewable state matches
 * the value last given through setViewableFilter, which it implements as a
 * PlayerVisibilityController listener.
 */
package app.player.handlers;

import app.player.events.ViewableEvent;
import app.player.jw.PlayerVisibilityController;
import player.api.PlayerEvent;
import player.api.ViewableChange;
import player.api.listeners.ViewableListener;

import java.util.Set;

public final class ViewableEventDispatcher extends EventDispatcher implements PlayerVisibilityController.Listener {
  /**
   * Starts as null, and while it stays null every viewability change is dropped.
   */
  public Boolean viewableFilter;

  @Override
  public final void dispatch(Enum event, Set listeners, PlayerEvent eventData) {
    switch ((ViewableEvent) event) {
      case VIEWABLE:
        handleEvent(listeners, (ViewableChange) eventData);
    }
  }

  // Only forwards changes that match the last state set through setViewableFilter.
  private void handleEvent(Set<ViewableListener> listeners, ViewableChange eventData) {
    // Read once into a local so the null check and the comparison use the same value; e.g. with
    // the filter at true, a change reporting false is not delivered.
    Boolean viewable = viewableFilter;
    if (viewable != null && eventData.viewable == viewable) {
      for (ViewableListener listener : listeners) {
        listener.onViewable(eventData);
      }
    }
  }

  @Override
  public final void setViewableFilter(boolean viewable) {
    viewableFilter = viewable;
  }

  /**
   * Leaves the filter unset, so nothing is forwarded until setViewableFilter has been called.
   */
  public ViewableEventDispatcher() {
    viewableFilter = null;
  }
}
