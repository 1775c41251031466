/*
 * Pairs the nine core playback events, from play and pause through errors, warnings and rate
 * changes, with their string names and listener interfaces. PlaybackEventDispatcher switches over
 * all nine constants, so a constant added here needs a matching case there or it is dropped
 * without notice.
 */
package app.player.events;

import player.api.listeners.BufferingListener;
import player.api.listeners.CompleteListener;
import player.api.listeners.ErrorListener;
import player.api.listeners.FirstFrameListener;
import player.api.listeners.IdleListener;
import player.api.listeners.PauseListener;
import player.api.listeners.PlayListener;
import player.api.listeners.PlaybackRateChangedListener;
import player.api.listeners.PlayerListener;
import player.api.listeners.WarningListener;

public enum PlaybackEvent implements EventType {
  /**
   * The name "play" also belongs to StreamEvent.PLAY, so lookups by name must also know which enum
   * they are searching.
   */
  PLAY("play", PlayListener.class),
  PAUSE("pause", PauseListener.class),
  BUFFER("buffer", BufferingListener.class),
  IDLE("idle", IdleListener.class),
  COMPLETE("complete", CompleteListener.class),
  FIRST_FRAME("firstFrame", FirstFrameListener.class),
  ERROR("error", ErrorListener.class),
  WARNING("warning", WarningListener.class),
  PLAYBACK_RATE_CHANGED("playbackRateChanged", PlaybackRateChangedListener.class);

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

  PlaybackEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
