/*
 * The list reference is kept, not copied, so later changes to that list show through the event.
 */
package app.video.sdk.events;

import b.player.core.model.audio.AudioTrack;
import player.api.PlayerEvent;

import java.util.List;

/**
 * The audio tracks of the item.
 */
public class AudioTracksEvent extends PlayerEvent {
    public final List<AudioTrack> tracks;

    public AudioTracksEvent(List<AudioTrack> tracks) {
        this.tracks = tracks;
    }
}
