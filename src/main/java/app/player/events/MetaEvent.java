/*
 * Describes the single metadata event as an EventType, giving its string name and the listener
 * interface meant for it.
 */
package app.player.events;

import player.api.listeners.MetaListener;
import player.api.listeners.PlayerListener;

public enum MetaEvent implements EventType {
  META("meta", MetaListener.class);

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

  MetaEvent(String name, Class playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
