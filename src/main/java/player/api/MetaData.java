/*
 * Wraps the metadata JSONObject as given; the reference is stored without copying.
 */
package player.api;

import org.json.JSONObject;

/**
 * Timed metadata of the stream.
 */
public class MetaData extends PlayerEvent {
    public final JSONObject metadata;

    public MetaData(JSONObject metadata) {
        this.metadata = metadata;
    }
}
