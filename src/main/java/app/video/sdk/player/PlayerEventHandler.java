/*
 * One receiver for six kinds of events, so an implementation must provide all six methods, even
 * the ones it ignores. List events carry the tracks with a current index, and the changed events
 * carry only a new index into them.
 */
package app.video.sdk.player;

import app.video.sdk.events.AdTimeEvent;
import app.video.sdk.events.AudioTrackChangedEvent;
import app.video.sdk.events.AudioTracksEvent;
import app.video.sdk.events.BufferChangeEvent;
import app.video.sdk.events.CaptionsChangedEvent;
import app.video.sdk.events.CaptionsListEvent;

/**
 * What the buffer, caption, audio and ad dispatchers hand their events to.
 */
public interface PlayerEventHandler {
    void onBufferChange(BufferChangeEvent event);

    void onCaptionsChanged(CaptionsChangedEvent event);

    void onCaptionsList(CaptionsListEvent event);

    void onAudioTracks(AudioTracksEvent event);

    void onAudioTrackChanged(AudioTrackChangedEvent event);

    void onAdTime(AdTimeEvent event);
}
