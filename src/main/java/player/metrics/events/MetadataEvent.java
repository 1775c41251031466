/*
 * Event payload naming the external metadata Cue that playback has reached.
 */
package player.metrics.events;

import app.config.Cue;

/**
 * An external metadata cue of the playlist item was reached.
 */
public class MetadataEvent {
    public final Cue cue;

    public MetadataEvent(Cue cue) {
        this.cue = cue;
    }
}
