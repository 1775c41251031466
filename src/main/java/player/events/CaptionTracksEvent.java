/*
 * Event payload wrapping a list of caption Tracks; it keeps the caller's list reference, so later
 * changes to that list show through the event.
 */
package player.events;

import player.api.PlayerEvent;
import app.player.core.content.tracks.Track;
import java.util.List;

/**
 * The caption tracks of the item.
 */
public class CaptionTracksEvent extends PlayerEvent {
    public final List<Track> tracks;

    public CaptionTracksEvent(List<Track> tracks) {
        this.tracks = tracks;
    }
}
