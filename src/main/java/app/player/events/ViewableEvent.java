package app.player.events;

import player.api.listeners.PlayerListener;
import player.api.listeners.ViewableListener;

/**
 * Describes the single viewability event as an EventType, giving its string name and the listener
 * interface meant for it.
 */
public enum ViewableEvent implements EventType {
  VIEWABLE("viewable", ViewableListener.class);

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

  ViewableEvent(String name, Class playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
