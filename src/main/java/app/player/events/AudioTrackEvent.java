/*
 * Pairs the two audio-track events, the track list and a change of track, with their string names
 * and listener interfaces, exposed through the EventType getters.
 */
package app.player.events;

import player.api.listeners.AudioTrackChangedListener;
import player.api.listeners.AudioTracksListener;
import player.api.listeners.PlayerListener;

public enum AudioTrackEvent implements EventType {
  AUDIO_TRACKS("audioTracks", AudioTracksListener.class),
  AUDIO_TRACK_CHANGED("audioTrackChanged", AudioTrackChangedListener.class);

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

  AudioTrackEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
