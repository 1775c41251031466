package app.player.events;

import player.api.listeners.PlayerListener;
import player.api.listeners.SeekEndListener;
import player.api.listeners.SeekStartListener;
import player.api.listeners.TimeUpdateListener;

/**
 * Pairs the seek-related events with names and listener interfaces: "seek" maps to the seek-start
 * listener, "seeked" to the seek-end listener, and "time" to the time-update listener.
 */
public enum SeekEvent implements EventType {
  SEEK("seek", SeekStartListener.class),
  SEEKED("seeked", SeekEndListener.class),
  TIME("time", TimeUpdateListener.class);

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

  SeekEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
