/*
 * Event payload holding the item's cue tracks as the very list reference the caller passed in.
 */
package player.events;

import player.api.PlayerEvent;
import media.tracks.Track;
import java.util.List;

/**
 * The cue tracks of the item.
 */
public class CuesEvent extends PlayerEvent {
    public final List<Track> cues;

    public CuesEvent(List<Track> cues) {
        this.cues = cues;
    }
}
