/*
 * Describes the single mute event as an EventType, giving its string name and the listener
 * interface meant for it.
 */
package app.player.events;

import player.api.listeners.MuteListener;
import player.api.listeners.PlayerListener;

public enum MuteEvent implements EventType {
  MUTE("mute", MuteListener.class);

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

  MuteEvent(String name, Class playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
