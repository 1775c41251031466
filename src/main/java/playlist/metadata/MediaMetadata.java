/*
 * Collects player-reported media details into a JSON object. A Builder copies every key of an
 * earlier object, or starts empty, then overlays each non-null field under its own key and turns a
 * frames list into an array of id/value objects. The finished object is wrapped in MediaMetadata,
 * and toJson and toString both expose that same object.
 */
package playlist.metadata;

import b.g.a.b.x0.j.h_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the native player reports about the media it plays: the formats of the selected tracks,
 * or ID3 frames ("frames": each frame's id and value). Built with MediaMetadata.Builder; each field holds what the track format gave.
 */
public final class MediaMetadata {
    /**
     * The object build produced; toJson hands out this same instance, not a copy.
     */
    public final JSONObject values;

    MediaMetadata(JSONObject values) {
        this.values = values;
    }

    public JSONObject toJson() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static final class Builder {
        public Object id;
        public Object label;
        public Object language;
        public Object sampleMimeType;
        public Object bitrate;
        public Object codecs;
        public Object width;
        public Object height;
        public Object videoId;
        public Object frameRate;
        public Object videoCodecs;
        public List<h_2> frames;
        /**
         * Keys to carry over; build copies them first so that set fields override them.
         */
        private final JSONObject previous;

        public Builder() {
            this.previous = new JSONObject();
        }

        /** Starts from earlier metadata: fields left unset keep its values. */
        public Builder(MediaMetadata metadata) {
            this.previous = metadata.values;
        }

        public MediaMetadata build() {
            JSONObject values = new JSONObject();
            try {
                // Copying comes first so putOpt below replaces a carried key when its field is
                // set, while a null field keeps the old value. For example, previous {"width":640}
                // with width left null still yields 640.
                for (java.util.Iterator<String> keys = previous.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, previous.get(key));
                }
                values.putOpt("id", id);
                values.putOpt("label", label);
                values.putOpt("language", language);
                values.putOpt("sampleMimeType", sampleMimeType);
                values.putOpt("bitrate", bitrate);
                values.putOpt("codecs", codecs);
                values.putOpt("width", width);
                values.putOpt("height", height);
                values.putOpt("videoId", videoId);
                values.putOpt("frameRate", frameRate);
                values.putOpt("videoCodecs", videoCodecs);
                // A null list keeps any carried frames array; an empty list writes an empty array
                // in its place.
                if (frames != null) {
                    JSONArray frameValues = new JSONArray();
                    for (h_2 frame : frames) {
                        // Each frame becomes an object with its a field under "id" and its c field
                        // under "value".
                        frameValues.put(new JSONObject().put("id", frame.a).put("value", frame.c));
                    }
                    values.put("frames", frameValues);
                }
            } catch (JSONException e) {
                // On a JSON failure the trace is printed and build still returns whatever had been
                // put before the failure.
                e.printStackTrace();
            }
            return new MediaMetadata(values);
        }
    }
}
