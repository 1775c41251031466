/*
 * tracks is kept by reference, and Track.copyList gives an independent list when a receiver must
 * change it. currentTrack is an index stored unchecked.
 */
package app.video.sdk.events;

import app.player.core.content.tracks.Track;
import player.api.PlayerEvent;

import java.util.List;

/**
 * The caption tracks of the item.
 */
public class CaptionsListEvent extends PlayerEvent {
    public final List<Track> tracks;
    public final int currentTrack;

    public CaptionsListEvent(List<Track> tracks, int currentTrack) {
        this.tracks = tracks;
        this.currentTrack = currentTrack;
    }
}
