package app.player.events;

import player.api.listeners.ClickListener;
import player.api.listeners.CloseListener;
import player.api.listeners.OpenListener;
import player.api.listeners.PlayerListener;

/**
 * Pairs the display open, close and click events with their names and listener interfaces; the
 * names "open" and "close" are also used by StreamEvent, so a name alone does not identify a
 * constant.
 */
public enum DisplayEvent implements EventType {
  OPEN("open", OpenListener.class),
  CLOSE("close", CloseListener.class),
  CLICK("click", ClickListener.class);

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

  DisplayEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
