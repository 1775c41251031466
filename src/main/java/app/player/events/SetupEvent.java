package app.player.events;

import player.api.listeners.PlayerListener;
import player.api.listeners.ReadyListener;
import player.api.listeners.SetupErrorListener;

/**
 * Pairs the setup outcome events, the player becoming ready and setup failing, with their string
 * names and listener interfaces, read back through the EventType getters.
 */
public enum SetupEvent implements EventType {
  READY("ready", ReadyListener.class),
  SETUP_ERROR("setupError", SetupErrorListener.class);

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

  SetupEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
