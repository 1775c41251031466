/*
 * Pairs the two captions events, the list of captions and a change of captions, with their string
 * names and listener interfaces, read back through the EventType getters.
 */
package app.player.events;

import player.api.listeners.CaptionsChangedListener;
import player.api.listeners.CaptionsListListener;
import player.api.listeners.PlayerListener;

public enum CaptionsEvent implements EventType {
  CAPTIONS_LIST("captionsList", CaptionsListListener.class),
  CAPTIONS_CHANGED("captionsChanged", CaptionsChangedListener.class);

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

  CaptionsEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
