/*
 * Delivers quality-level events: the level list and level changes go to their listener interfaces,
 * while a visual quality report is written straight into each PlayerModel. dispatch casts the
 * event and payload, and the payload cast selects the private overload. Each of the three
 * constants has a case.
 */
package app.player.handlers;

import app.player.events.LevelsEvent;
import player.api.LevelsChangedEvent;
import player.api.PlayerEvent;
import player.api.QualityLevelsEvent;
import player.api.VisualQuality;
import player.api.listeners.LevelsChangedListener;
import player.api.listeners.LevelsListener;
import player.bridge.PlayerModel;

import java.util.Set;

public final class LevelsEventDispatcher extends EventDispatcher {
  @Override
  public final void dispatch(Enum event, Set listeners, PlayerEvent eventData) {
    switch ((LevelsEvent) event) {
      case LEVELS:
        handleEvent(listeners, (QualityLevelsEvent) eventData);
        return;
      case LEVELS_CHANGED:
        handleEvent(listeners, (LevelsChangedEvent) eventData);
        return;
      case VISUAL_QUALITY:
        handleEvent(listeners, (VisualQuality) eventData);
        return;
    }
  }

  private void handleEvent(Set<LevelsListener> listeners, QualityLevelsEvent eventData) {
    for (LevelsListener listener : listeners) {
      listener.onLevels(eventData);
    }
  }

  private void handleEvent(Set<LevelsChangedListener> listeners, LevelsChangedEvent eventData) {
    for (LevelsChangedListener listener : listeners) {
      listener.onLevelsChanged(eventData);
    }
  }

  /**
   * Stores the reported index on every model instead of calling a listener method; e.g. a report
   * with index 2 leaves visualQuality at 2 on each PlayerModel in the set.
   */
  private void handleEvent(Set<PlayerModel> listeners, VisualQuality eventData) {
    for (PlayerModel listener : listeners) {
      listener.visualQuality = eventData.index;
    }
  }
}
