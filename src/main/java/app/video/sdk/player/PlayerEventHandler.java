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
    void onVisualQuality(BufferChangeEvent event);

    void onAudioTrackIndex(CaptionsChangedEvent event);

    void onCaptionsList(CaptionsListEvent event);

    void onCaptionTracks(AudioTracksEvent event);

    void onLevelIndex(AudioTrackChangedEvent event);

    void onBufferStats(AdTimeEvent event);
}
