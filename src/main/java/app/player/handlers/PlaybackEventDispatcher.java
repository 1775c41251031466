/*
 * Routes the nine playback events to their receivers. handleEvent casts the event to PlaybackEvent
 * and the payload to the type tied to that constant; the cast picks a private overload. Most
 * overloads call one listener method per element, but BUFFER goes to PlayerModel.onBuffer,
 * PLAYBACK_RATE_CHANGED writes a field on each PlayerModel, and ERROR only turns off
 * keep-screen-on. The constructor hands ERROR and WARNING to the superclass together with the
 * shared registry and ad dispatcher.
 */
package app.player.handlers;

import app.learning.quality.KeepScreenOnListener;
import app.player.events.PlaybackEvent;
import player.api.BufferingEvent;
import player.api.CompleteEvent;
import player.api.ErrorEvent;
import player.api.FirstFrameEvent;
import player.api.IdleEvent;
import player.api.PausedEvent;
import player.api.PlayedEvent;
import player.api.PlaybackRateEvent;
import player.api.PlayerEvent;
import player.api.WarningEvent;
import player.api.listeners.CompleteListener;
import player.api.listeners.FirstFrameListener;
import player.api.listeners.IdleListener;
import player.api.listeners.PauseListener;
import player.api.listeners.PlayListener;
import player.api.listeners.WarningListener;
import player.bridge.PlayerModel;

import java.util.Set;

public final class PlaybackEventDispatcher extends ListenerDispatcher {
  @Override
  public final void handleEvent(Enum event, Set listeners, PlayerEvent eventData) {
    // Every one of the nine constants has a case; a payload whose type does not match its constant
    // throws ClassCastException before any listener runs.
    switch ((PlaybackEvent) event) {
      case PLAY:
        handleEvent(listeners, (PlayedEvent) eventData);
        return;
      case IDLE:
        handleEvent(listeners, (IdleEvent) eventData);
        return;
      case COMPLETE:
        handleEvent(listeners, (CompleteEvent) eventData);
        return;
      case ERROR:
        handleEvent(listeners, (ErrorEvent) eventData);
        return;
      case WARNING:
        handleEvent(listeners, (WarningEvent) eventData);
        return;
      case PLAYBACK_RATE_CHANGED:
        handleEvent(listeners, (PlaybackRateEvent) eventData);
        return;
      case BUFFER:
        handleEvent(listeners, (BufferingEvent) eventData);
        return;
      case PAUSE:
        handleEvent(listeners, (PausedEvent) eventData);
        return;
      case FIRST_FRAME:
        handleEvent(listeners, (FirstFrameEvent) eventData);
        return;
    }
  }

  private void handleEvent(Set<PlayListener> listeners, PlayedEvent eventData) {
    for (PlayListener listener : listeners) {
      listener.onPlay(eventData);
    }
  }

  /**
   * Buffering events go to PlayerModel instances, so every element of this set must be one.
   */
  private void handleEvent(Set<PlayerModel> listeners, BufferingEvent eventData) {
    for (PlayerModel listener : listeners) {
      listener.onBuffer(eventData);
    }
  }

  private void handleEvent(Set<IdleListener> listeners, IdleEvent eventData) {
    for (IdleListener listener : listeners) {
      listener.onIdle(eventData);
    }
  }

  private void handleEvent(Set<CompleteListener> listeners, CompleteEvent eventData) {
    for (CompleteListener listener : listeners) {
      listener.onComplete(eventData);
    }
  }

  /**
   * The error payload is not forwarded; each element only gets setKeepScreenOn(false), and
   * elements must be KeepScreenOnListener instances.
   */
  private void handleEvent(Set<KeepScreenOnListener> listeners, ErrorEvent eventData) {
    for (KeepScreenOnListener listener : listeners) {
      listener.setKeepScreenOn(false);
    }
  }

  private void handleEvent(Set<FirstFrameListener> listeners, FirstFrameEvent eventData) {
    for (FirstFrameListener listener : listeners) {
      listener.onFirstFrame(eventData);
    }
  }

  private void handleEvent(Set<PauseListener> listeners, PausedEvent eventData) {
    for (PauseListener listener : listeners) {
      listener.onPause(eventData);
    }
  }

  private void handleEvent(Set<PlayerModel> listeners, PlaybackRateEvent eventData) {
    // The rate is narrowed to float once before the loop so every model receives the same value;
    // e.g. a rate of 1.5 is stored as 1.5f on each PlayerModel.
    float playbackRate = (float) eventData.rate;
    for (PlayerModel playerModel : listeners) {
      playerModel.playbackRate = playbackRate;
    }
  }

  private void handleEvent(Set<WarningListener> listeners, WarningEvent eventData) {
    for (WarningListener listener : listeners) {
      listener.onWarning(eventData);
    }
  }

  /**
   * ERROR and WARNING are the constants passed to the superclass here; the other playback
   * dispatchers pass empty arrays.
   */
  public PlaybackEventDispatcher(EventRegistry eventRegistry, AdEventDispatcher adEventDispatcher) {
    super(eventRegistry, adEventDispatcher, new PlaybackEvent[] {
        PlaybackEvent.ERROR, PlaybackEvent.WARNING
    });
  }
}
