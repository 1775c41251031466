/*
 * Pairs the quality-level events, the level list, a change of level and the visual quality report,
 * with their string names and listener interfaces, read back through the EventType getters.
 */
package app.player.events;

import player.api.listeners.LevelsChangedListener;
import player.api.listeners.LevelsListener;
import player.api.listeners.PlayerListener;
import player.api.listeners.VisualQualityListener;

public enum LevelsEvent implements EventType {
  LEVELS("levels", LevelsListener.class),
  LEVELS_CHANGED("levelsChanged", LevelsChangedListener.class),
  VISUAL_QUALITY("visualQuality", VisualQualityListener.class);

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

  LevelsEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
