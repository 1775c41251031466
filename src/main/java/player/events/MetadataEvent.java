/*
 * Metadata payload built by serializing a MediaMetadata to JSON and handing that JSON to the
 * MetaData constructor.
 */
package player.events;

import player.api.MetaData;
import playlist.metadata.MediaMetadata;

/**
 * Timed metadata of the stream, as the native player found it.
 */
public class MetadataEvent extends MetaData {
    public MetadataEvent(MediaMetadata metadata) {
        super(metadata.toJson());
    }
}
