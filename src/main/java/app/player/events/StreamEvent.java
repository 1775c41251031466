package app.player.events;

import player.api.listeners.PlayerListener;
import player.api.listeners.StreamCloseListener;
import player.api.listeners.StreamOpenListener;
import player.api.listeners.StreamPlayListener;

/**
 * Pairs the stream open, close and play events with their listener interfaces; all three names
 * also occur in DisplayEvent or PlaybackEvent, so the enum type is needed to tell them apart.
 */
public enum StreamEvent implements EventType {
  OPEN("open", StreamOpenListener.class),
  CLOSE("close", StreamCloseListener.class),
  PLAY("play", StreamPlayListener.class);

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

  StreamEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
