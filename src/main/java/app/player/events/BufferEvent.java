/*
 * Describes the single buffer-change event as an EventType, giving its string name and the
 * listener interface that handles it.
 */
package app.player.events;

import player.api.listeners.BufferChangeListener;
import player.api.listeners.PlayerListener;

public enum BufferEvent implements EventType {
  BUFFER_CHANGE("bufferChange", BufferChangeListener.class);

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

  BufferEvent(String name, Class playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
