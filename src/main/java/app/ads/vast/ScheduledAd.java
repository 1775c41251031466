/*
 * Extends the shared ad settings with a schedule of AdTag entries, a pod message, a
 * conditionalAdoptOut flag and a creative timeout. copy goes through the copy constructor, and
 * toJson adds these keys to the base object.
 */
package app.ads.vast;

import app.player.advertising.AdJsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduledAd extends AdBase {
  public Integer creativeTimeout;
  public String podMessage;
  public Boolean conditionalAdoptOut;
  public List<AdTag> schedule;

  public ScheduledAd(AdSystem client, List<AdTag> schedule) {
    super(client);
    this.schedule = schedule;
  }

  public ScheduledAd(ScheduledAd other) {
    super(other);
    // The schedule is copied tag by tag so the copy can be edited on its own; the other fields are
    // strings or boxed values.
    this.schedule = AdTag.copyList(other.schedule);
    this.podMessage = other.podMessage;
    this.conditionalAdoptOut = other.conditionalAdoptOut;
    this.creativeTimeout = other.creativeTimeout;
  }

  @Override
  public JSONObject toJson() {
    JSONObject object = super.toJson();
    if (object != null) {
      try {
        object.putOpt("schedule", AdJsonParser.toJsonArray(schedule));
        object.putOpt("podmessage", podMessage);
        object.putOpt("conditionaladoptout", conditionalAdoptOut);
        object.putOpt("creativeTimeout", creativeTimeout);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return object;
  }

  @Override
  public AdBase copy() {
    return new ScheduledAd(this);
  }
}
