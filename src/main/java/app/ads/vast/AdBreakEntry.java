/*
 * Pairs an ad break's type and offset with an optional AdBreakDetail, written under the "vmap" key
 * only when a detail is present.
 */
package app.ads.vast;

import app.player.advertising.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBreakEntry implements JsonConvertible {

  public String offset;
  public String type;
  public AdBreakDetail detail;

  /**
   * The timeOffset argument is stored as offset and written under the "offset" key.
   */
  public AdBreakEntry(String type, String timeOffset, AdBreakDetail detail) {
    this.type = type;
    this.offset = timeOffset;
    this.detail = detail;
  }

  @Override
  public JSONObject toJson() {
    JSONObject object = new JSONObject();
    try {
      object.putOpt("type", type);
      object.putOpt("offset", offset);
      if (detail != null) {
        object.put("vmap", detail.toJson());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object;
  }
}
