/*
 * Routes seek-related events: a seek start goes to SeekStartListener with a TimeRange, a finished
 * seek goes to PlaybackTimeTracker with a SeekPosition, and time updates go to TimeUpdateListener
 * with a PositionUpdate. The payload cast in handleEvent selects the private overload for each of
 * the three constants.
 */
package app.player.handlers;

import app.player.events.SeekEvent;
import app.playlist.timeline.PlaybackTimeTracker;
import player.api.PlayerEvent;
import player.api.PositionUpdate;
import player.api.SeekPosition;
import player.api.TimeRange;
import player.api.listeners.SeekStartListener;
import player.api.listeners.TimeUpdateListener;

import java.util.Set;

public final class SeekEventDispatcher extends ListenerDispatcher {
  @Override
  public final void handleEvent(Enum event, Set listeners, PlayerEvent eventData) {
    switch ((SeekEvent) event) {
      case SEEK:
        handleEvent(listeners, (TimeRange) eventData);
        return;
      case SEEKED:
        handleEvent(listeners, (SeekPosition) eventData);
        return;
      case TIME:
        handleEvent(listeners, (PositionUpdate) eventData);
    }
  }

  private void handleEvent(Set<SeekStartListener> listeners, TimeRange eventData) {
    for (SeekStartListener seekListener : listeners) {
      seekListener.onSeekStart(eventData);
    }
  }

  /**
   * Elements of the SEEKED set must be PlaybackTimeTracker instances; each receives onSeekEnd with
   * the same position.
   */
  private void handleEvent(Set<PlaybackTimeTracker> listeners, SeekPosition eventData) {
    for (PlaybackTimeTracker playbackTimeTracker : listeners) {
      playbackTimeTracker.onSeekEnd(eventData);
    }
  }

  private void handleEvent(Set<TimeUpdateListener> listeners, PositionUpdate eventData) {
    for (TimeUpdateListener listener : listeners) {
      listener.onTime(eventData);
    }
  }

  public SeekEventDispatcher(EventRegistry eventRegistry, AdEventDispatcher adEventDispatcher) {
    // Passes an empty SeekEvent array to the superclass along with the shared registry and ad
    // dispatcher.
    super(eventRegistry, adEventDispatcher, new SeekEvent[0]);
  }
}
