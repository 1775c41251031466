package player.events;

import player.api.PlayerEvent;
import media.captions.CaptionTrack;
import java.util.List;

/**
 * The caption tracks of the item.
 */
public class CaptionTracksEvent extends PlayerEvent {
    public final List<CaptionTrack> tracks;

    public CaptionTracksEvent(List<CaptionTrack> tracks) {
        this.tracks = tracks;
    }
}
