/*
 * Holds one item's ad server ids and writes them with toJson under lowercase keys. The ids are
 * fixed at construction, while custom may be set at any time before serializing.
 */
package app.player.core.advertising.freewheel.config;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FreeWheel ad settings of a playlist item.
 */
public class FwSettings {
    public final Integer networkId;
    public final String serverId;
    public final String profileId;
    public final String sectionId;
    public final String mediaId;
    public Map<String, String> custom;

    public FwSettings(Integer networkId, String serverId, String profileId, String sectionId, String mediaId) {
        this.networkId = networkId;
        this.serverId = serverId;
        this.profileId = profileId;
        this.sectionId = sectionId;
        this.mediaId = mediaId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so an unset id leaves its key out instead of writing JSON
            // null.
            json.putOpt("networkid", networkId);
            json.putOpt("serverid", serverId);
            json.putOpt("profileid", profileId);
            json.putOpt("sectionid", sectionId);
            json.putOpt("mediaid", mediaId);
            if (custom != null) {
                // The custom map becomes a nested object of string pairs.
                json.put("custom", new JSONObject(custom));
            }
        } catch (JSONException e) {
            // On a JSONException the keys written so far stay, and the object is still returned.
            e.printStackTrace();
        }
        return json;
    }
}
