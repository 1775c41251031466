/*
 * Pairs the three controls-related events, the controls toggle, a click on the display and a
 * change of control bar visibility, with their string names and listener interfaces, exposed
 * through EventType.
 */
package app.player.events;

import player.api.listeners.ControlbarVisibilityListener;
import player.api.listeners.ControlsListener;
import player.api.listeners.DisplayClickListener;
import player.api.listeners.PlayerListener;

public enum ControlsEvent implements EventType {
  CONTROLS("controls", ControlsListener.class),
  DISPLAY_CLICK("displayClick", DisplayClickListener.class),
  CONTROLBAR_VISIBILITY("controlbarVisibility", ControlbarVisibilityListener.class);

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

  ControlsEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
