/*
 * Holds stream ad settings for one item. The two public constructors choose a live setup by asset
 * key or an on-demand setup by content source and video id; the private one stores the chosen set
 * and leaves the rest null.
 */
package app.player.core.content.ads.dai;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IMA dynamic ad insertion settings of a playlist item: a live stream by asset key, or a VOD
 * stream by content source and video id.
 */
public class ImaDaiSettings {
    public enum StreamType {
        HLS, DASH
    }

    public final String assetKey;
    public final String contentSourceId;
    public final String videoId;
    public final StreamType format;
    public final String apiKey;

    public ImaDaiSettings(String assetKey, StreamType format, String apiKey) {
        this(assetKey, null, null, format, apiKey);
    }

    /**
     * Watch the argument order: videoId comes before contentSourceId here but after it in the
     * private constructor.
     */
    public ImaDaiSettings(String videoId, String contentSourceId, StreamType format, String apiKey) {
        this(null, contentSourceId, videoId, format, apiKey);
    }

    private ImaDaiSettings(String assetKey, String contentSourceId, String videoId, StreamType format, String apiKey) {
        this.assetKey = assetKey;
        this.contentSourceId = contentSourceId;
        this.videoId = videoId;
        this.format = format;
        this.apiKey = apiKey;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt drops nulls, so live JSON carries assetKey and on-demand JSON carries cmsId
            // and videoId.
            json.putOpt("assetKey", assetKey);
            json.putOpt("cmsId", contentSourceId);
            json.putOpt("videoId", videoId);
            json.putOpt("apiKey", apiKey);
            // format must be non-null: name() on null throws NullPointerException, which this
            // catch does not handle. Otherwise the value is HLS or DASH.
            json.put("streamType", format.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
