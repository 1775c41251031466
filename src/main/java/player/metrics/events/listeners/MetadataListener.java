/*
 * Listener interface with a single onMetadata callback, which receives one MetadataEvent for each
 * cue that is reached.
 */
package player.metrics.events.listeners;

import player.metrics.events.MetadataEvent;

/**
 * Told when playback reaches an external metadata cue (see player.metrics.MetadataCueScheduler).
 */
public interface MetadataListener {
    void onMetadata(MetadataEvent event);
}
