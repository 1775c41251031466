/*
 * A mutable value type for one side-loaded track: playlist JSON becomes a Track through fromJson,
 * toJson writes it back, and copyList duplicates a list so that two owners can change their tracks
 * independently. The JSON key "default" maps to the isDefault field.
 */
package app.player.core.content.tracks;

import app.player.advertising.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A side-loaded track of a playlist item (captions, chapters, thumbnails).
 */
public class Track implements JsonConvertible {
    public String file;
    public String label;
    public String kind;
    public boolean isDefault;

    public Track(String file, String label, String kind, boolean isDefault) {
        this.file = file;
        this.label = label;
        this.kind = kind;
        this.isDefault = isDefault;
    }

    public static Track fromJson(JSONObject track) {
        // A missing "kind" becomes "captions" and a missing "default" becomes false, while a
        // missing file or label stays null.
        return new Track(track.optString("file", null), track.optString("label", null),
                track.optString("kind", "captions"), track.optBoolean("default", false));
    }

    public static List<Track> copyList(List<Track> original) {
        if (original == null) {
            return null;
        }
        List<Track> copy = new ArrayList<>();
        for (Track track : original) {
            // Every Track is rebuilt field by field, and the strings are shared because they are
            // immutable. A null element in original throws NullPointerException.
            copy.add(new Track(track.file, track.label, track.kind, track.isDefault));
        }
        return copy;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a null file, label or kind is left out of the JSON.
            // Reading that JSON back through fromJson gives kind "captions".
            json.putOpt("file", file);
            json.putOpt("label", label);
            json.putOpt("kind", kind);
            json.put("default", isDefault);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
