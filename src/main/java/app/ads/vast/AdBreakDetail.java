/*
 * Carries one ad break's id, item number, break id and time offset, read from and written to JSON
 * objects.
 */
package app.ads.vast;

import app.player.advertising.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBreakDetail implements JsonConvertible {
  public String timeOffset;
  public String id;
  public Integer item;
  public String breakId;

  public AdBreakDetail(String id, Integer item, String breakId, String timeOffset) {
    this.id = id;
    this.item = item;
    this.breakId = breakId;
    this.timeOffset = timeOffset;
  }

  public static AdBreakDetail fromJson(JSONObject vmap) throws JSONException {
    // id and item are optional and stay null when absent; breakid and timeoffset are required, and
    // getString throws JSONException to the caller if either is missing.
    String id = vmap.optString("id", null);

    Integer item;
    item = vmap.has("item") ? Integer.valueOf(vmap.getInt("item")) : null;
    String breakId = vmap.getString("breakid");
    String timeOffset = vmap.getString("timeoffset");
    return new AdBreakDetail(id, item, breakId, timeOffset);
  }

  @Override
  public JSONObject toJson() {
    JSONObject object = new JSONObject();
    try {
      object.putOpt("id", id);
      // putOpt skips null values, so an absent id or item is left out of the output.
      object.putOpt("item", item);
      object.putOpt("breakid", breakId);
      object.putOpt("timeoffset", timeOffset);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object;
  }
}
