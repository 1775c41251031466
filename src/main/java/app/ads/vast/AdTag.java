/*
 * Describes one ad tag entry: ad system, one or more tag strings, offset, linear or nonlinear type
 * and custom parameters. fromJson fills a Builder, taking source and tag from a nested "ad" object
 * if present or else from the top level through parseInto. Offset, type and custParams always come
 * from the top level. The copy constructor and copyList give independent lists and maps, and
 * toJson writes the keys back in shapes parseInto reads.
 */
package app.ads.vast;

import app.player.advertising.JsonConvertible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdTag implements JsonConvertible {

  public static final AdType DEFAULT_TYPE = AdType.LINEAR;

  /**
   * ad source
   */
  public AdSystem source;
  /**
   * ad tag
   */
  public List<String> tags;
  public String offset;
  /**
   * must be linear or nonlinear
   */
  public AdType type = DEFAULT_TYPE;

  public Map<String, String> custParams;

  /**
   * Takes the builder's list and map by reference, so later edits to the builder show in this tag.
   */
  public AdTag(Builder builder) {
    source = builder.source;
    tags = builder.tags;
    offset = builder.offset;
    type = builder.type;
    custParams = builder.custParams;
  }

  public static void parseInto(JSONObject obj, Builder builder) throws JSONException {
    String source = obj.optString("source", null);
    if (source != null) {
      // fromString compares case-insensitively and throws IllegalArgumentException when nothing
      // matches; e.g. "googima" and "ima" both give IMA.
      builder.source = AdSystem.fromString(source.toUpperCase(Locale.US));
    }
    // tag may be a JSON array of strings or a single string.
    JSONArray tagArray = obj.optJSONArray("tag");
    if (tagArray != null) {
      List<String> tags = new ArrayList<>();
      for (int i = 0; i < tagArray.length(); i++) {
        tags.add(tagArray.getString(i));
      }
      builder.tags = tags;
    } else {
      builder.tags(obj.optString("tag", null));
    }
  }

  public static AdTag fromJson(JSONObject obj) throws JSONException {
    Builder builder = new Builder();

    if (obj.has("ad")) {
      JSONObject adEntry = obj.getJSONObject("ad");
      parseInto(adEntry, builder);
    } else {
      parseInto(obj, builder);
    }

    // Read from obj, not the nested "ad" object, so these keys must sit at the top level either
    // way.
    builder.offset = obj.optString("offset", null);

    String type = obj.optString("type", null);
    // An unknown type name makes AdType.valueOf throw IllegalArgumentException; "nonlinear"
    // becomes NONLINEAR.
    builder.type = type != null ? AdType.valueOf(type.toUpperCase(Locale.US)) : DEFAULT_TYPE;

    if (obj.has("custParams")) {
      JSONObject custParams = obj.getJSONObject("custParams");
      Map<String, String> params = new HashMap<>();

      JSONArray customParamsArray = custParams.names();
      // names() is null for an empty object
      if (customParamsArray != null) {
        for (int i = 0; i < customParamsArray.length(); i++) {
          String key = customParamsArray.getString(i);
          params.put(key, custParams.getString(key));
        }
      }
      builder.custParams = params;
    }

    return new AdTag(builder);
  }

  /**
   * Builds new lists and maps so edits to the copy leave the original untouched; the strings
   * themselves are immutable and shared.
   */
  public AdTag(AdTag other) {
    this.source = other.source;
    if (other.tags != null) {
      this.tags = new ArrayList<>();
      for (String tag : other.tags) {
        this.tags.add(tag);
      }
    }
    this.type = other.type;
    this.offset = other.offset;
    if (other.custParams != null) {
      this.custParams = new HashMap<>();
      for (String key : other.custParams.keySet()) {
        this.custParams.put(key, other.custParams.get(key));
      }
    }
  }

  /**
   * null in gives null out; otherwise each tag is copied with the copy constructor.
   */
  public static List<AdTag> copyList(List<AdTag> schedule) {
    if (schedule == null) {
      return null;
    }
    List<AdTag> adTags = new ArrayList<>();
    for (AdTag s : schedule) {
      adTags.add(new AdTag(s));
    }
    return adTags;
  }

  @Override
  public JSONObject toJson() {
    JSONObject object = new JSONObject();
    try {
      // Lower-cased name, e.g. IMA becomes "ima", which fromString reads back.
      object.putOpt("source", source != null ? source.toString().toLowerCase(Locale.US) : null);

      if (tags != null) {
        Object tag;
        // One tag is written as a plain string and none or several as an array, matching both
        // forms parseInto accepts.
        if (tags.size() != 1) {
          JSONArray tagArray = new JSONArray();
          for (String t : tags) {
            tagArray.put(t);
          }
          tag = tagArray;
        } else {
          tag = tags.get(0);
        }
        object.put("tag", tag);
      }
      object.put("offset", offset);
      // Lower-cased so fromJson's upper-casing restores the constant.
      object.put("type", type.toString().toLowerCase(Locale.US));
      if (custParams != null) {
        JSONObject custParamsObj = new JSONObject();
        for (String key : custParams.keySet()) {
          custParamsObj.put(key, custParams.get(key));
        }
        object.put("custParams", custParamsObj);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object;
  }

  public static class Builder {
    public AdSystem source;
    public List<String> tags;
    public String offset;
    public Map<String, String> custParams;
    public AdType type = DEFAULT_TYPE;

    public Builder tags(String... tags) {
      List<String> tagList = new ArrayList<>();
      Collections.addAll(tagList, tags);
      this.tags = tagList;
      return this;
    }

  }

}
