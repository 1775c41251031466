/*
 * Models one source of a playlist item and converts it to and from JSON with the keys file, label,
 * type and default. When reading, a missing key gives null, or false for default. When writing,
 * null strings are left out. parse wraps a feed's playlist array in Feed and leaves the list null
 * when the feed has no "playlist" key.
 */
package playlist.model;

import app.player.advertising.JsonConvertible;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One rendition of a playlist item: its file, label, type and whether it is the default one.
 */
public class PlaylistSource implements JsonConvertible {
    public String file;
    public String label;
    public String type;
    public boolean isDefault;

    public PlaylistSource(String file, String label, String type, boolean isDefault) {
        this.file = file;
        this.label = label;
        this.type = type;
        this.isDefault = isDefault;
    }

    /**
     * Copies the four fields; the String objects themselves are shared, which is harmless because
     * Java strings cannot change.
     */
    public PlaylistSource(PlaylistSource orig) {
        this(orig.file, orig.label, orig.type, orig.isDefault);
    }

    public static PlaylistSource fromJson(JSONObject source) {
        return new PlaylistSource(source.optString("file", null), source.optString("label", null),
                source.optString("type", null), source.optBoolean("default", false));
    }

    /** Reads a feed: its "playlist" array, if it has one. */
    public static Feed parse(JSONObject feed) throws JSONException {
        return new Feed(feed.has("playlist") ? PlaylistItem.listFromPlaylistJson(feed) : null);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", file);
            json.putOpt("label", label);
            json.putOpt("type", type);
            // Unlike the three optional string keys, default is always written, so false appears
            // in the output too.
            json.put("default", isDefault);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A parsed feed. */
    public static final class Feed {
        public final List<PlaylistItem> playlist;

        public Feed(List<PlaylistItem> playlist) {
            this.playlist = playlist;
        }
    }
}
