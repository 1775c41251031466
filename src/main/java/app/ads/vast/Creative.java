/*
 * Builds a Creative from a JSON object describing a click URL, resource, size, framework type and
 * creative-view URLs.
 */
package app.ads.vast;

import app.player.advertising.AdJsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Creative {

  public Creative(String clickUrl,
           int height, int width,
           String resource,
           CreativeType framework,
           List<String> creativeViews) {
  }

  /**
   * A missing or wrongly typed required key (click, resource, height, width) throws JSONException,
   * which is turned into a null result.
   */
  public static Creative fromJson(JSONObject creative) {
    try {
      String click = creative.getString("click");
      String uri = creative.getString("resource");
      CreativeType type = AdJsonParser.parseType(creative);
      int height = creative.getInt("height");
      int width = creative.getInt("width");
      List<String> creativeViews;
      // "creativeview" is optional; without it the list is the immutable empty list rather than
      // null.
      if (creative.has("creativeview")) {
        creativeViews = new ArrayList<>();
        JSONArray creativeViewUrls = creative.getJSONArray("creativeview");
        for (int i = 0; i < creativeViewUrls.length(); i++) {
          creativeViews.add(creativeViewUrls.getString(i));
        }
      } else {
        creativeViews = Collections.emptyList();
      }
      return new Creative(click, height, width, uri, type, creativeViews);
    } catch (JSONException e) {
      return null;
    }
  }

}
