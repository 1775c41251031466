/*
 * Holds the settings shared by each ad configuration (client, messages, skip settings, sequence,
 * VPAID flag) and writes them to JSON. Subclasses add their own keys on top of toJson and supply
 * copy, as ScheduledAd does through the copy constructor here.
 */
package app.ads.vast;

import app.player.advertising.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdBase implements JsonConvertible {

  public AdSystem client;
  public String adMessage;


  public int skipOffset = -1;
  public String cueText;
  public String skipText;
  public String skipMessage;
  public Integer sequence;
  public Boolean vpaidControls;


  public AdBase(AdSystem client) {
    this.client = client;
  }

  /**
   * Copies references one for one; every field is a string, boxed value or enum constant, so
   * nothing mutable is shared.
   */
  public AdBase(AdBase other) {
    this.client = other.client;
    this.adMessage = other.adMessage;
    this.skipOffset = other.skipOffset;
    this.cueText = other.cueText;
    this.skipText = other.skipText;
    this.skipMessage = other.skipMessage;
    this.sequence = other.sequence;
    this.vpaidControls = other.vpaidControls;
  }

  public JSONObject toJson() {
    try {
      JSONObject object = new JSONObject();
      object.putOpt("client", this.client.toString());
      object.putOpt("admessage", this.adMessage);
      // -1 means no skip offset, so the key is left out; reading through getSkipOffset lets a
      // subclass change the value written.
      if (getSkipOffset() != -1) {
        object.putOpt("skipoffset", getSkipOffset());
      }
      object.putOpt("cuetext", cueText);
      object.putOpt("skiptext", this.skipText);
      object.putOpt("skipmessage", this.skipMessage);
      object.putOpt("vpaidcontrols", vpaidControls);
      object.putOpt("rules", null);
      return object;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public int getSkipOffset() {
    return skipOffset;
  }

  public abstract AdBase copy();
}
