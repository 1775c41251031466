/*
 * Delivers audio track events to listeners that must all be PlayerEventHandler instances.
 * AUDIO_TRACKS goes to onAudioTracks and AUDIO_TRACK_CHANGED to onAudioTrackChanged, each with its
 * payload cast to the matching event class; other types are dropped.
 */
package app.player.handlers;

import app.player.events.AudioTrackEvent;

import app.video.sdk.events.AudioTrackChangedEvent;
import app.video.sdk.events.AudioTracksEvent;
import player.api.PlayerEvent;
import app.video.sdk.events.listeners.EventListener;

import app.video.sdk.player.PlayerEventHandler;

import java.util.Iterator;
import java.util.Set;

public final class AudioEventDispatcher extends EventDispatcher {
    @SuppressWarnings("unchecked")
    @Override
    public final void dispatch(Enum event, Set set, PlayerEvent eventPayload) {
        // A type that is not an AudioTrackEvent fails this cast with ClassCastException before any
        // listener runs.
        AudioTrackEvent audioTrackEvent = (AudioTrackEvent) event;
        switch (audioTrackEvent) {
            case AUDIO_TRACKS:
                Iterator<EventListener> audioTracks = set.iterator();
                while (audioTracks.hasNext()) {
                    ((PlayerEventHandler) audioTracks.next()).onAudioTracks((AudioTracksEvent) eventPayload);
                }
                return;

            // A listener or payload of the wrong class throws at its cast, and the later listeners
            // in the set are skipped.
            case AUDIO_TRACK_CHANGED:
                Iterator<EventListener> trackChangedIterator = set.iterator();
                while (trackChangedIterator.hasNext()) {
                    ((PlayerEventHandler) trackChangedIterator.next()).onAudioTrackChanged((AudioTrackChangedEvent) eventPayload);
                }
                return;

            default:
                return;
        }
    }
}
