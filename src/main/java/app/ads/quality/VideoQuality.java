/*
 * Models one selectable video rendition, or an "Auto" entry, and converts it to and from JSON.
 * parseList reads the "levels" array through fromJson and drops the whole list at the first bad
 * entry. toJson writes the display text from toString back as the label. compareTo orders
 * renditions by bitrate with auto entries last, and isAuto decides what counts as auto from
 * trackIndex and index alone.
 */
package app.ads.quality;

import app.player.advertising.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoQuality implements JsonConvertible, Comparable {
  public int trackIndex = -1;
  public int index = -1;
  public int bitrate = -1;
  public int height = -1;
  public int width = -1;
  public String label;

  public VideoQuality(int width, int height, int bitrate, String label, int trackIndex, int index) {
    this.bitrate = bitrate;
    this.height = height;
    this.label = label;
    this.trackIndex = trackIndex;
    this.index = index;
    this.width = width;
  }

  public static VideoQuality fromJson(JSONObject o) {
    try {
      // label - the friendly name to be shown
      // index - track index reference
      String label = o.optString("label");
      // getInt throws JSONException when a present value is not numeric; the catch below turns
      // that into a null result.
      int bitRate = o.has("bitrate") ? o.getInt("bitrate") : -1;
      int width = o.has("width") ? o.getInt("width") : -1;
      int height = o.has("height") ? o.getInt("height") : -1;
      int index = o.optInt("index", -1);

      // An "Auto" label discards any numbers read, and the -1 indexes make isAuto true.
      if (label.equals("Auto")) {
        return new VideoQuality(-1, -1, -1, "Auto", -1, -1);
      } else {
        // trackIndex stays -1 here, so an entry whose index is 0 is also treated as auto.
        return new VideoQuality(width, height, bitRate, label, -1, index);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static List<VideoQuality> parseList(JSONObject object) {
    List<VideoQuality> qualities = new ArrayList<>();
    JSONArray videoQualityArray = object.optJSONArray("levels");
    if (videoQualityArray != null) {
      for (int i = 0; i < videoQualityArray.length(); i++) {
        try {
          JSONObject obj = videoQualityArray.getJSONObject(i);
          VideoQuality videoQuality = VideoQuality.fromJson(obj);
          // One unparsable entry yields null for the whole list, while a missing "levels" array
          // yields an empty list.
          if (videoQuality == null) {
            return null;
          }
          qualities.add(videoQuality);
        } catch (JSONException e) {
          e.printStackTrace();
          return null;
        }
      }
    }
    return qualities;
  }

  @Override
  public int compareTo(Object o) {
    VideoQuality other = (VideoQuality) o;
    // Auto sorts after everything, even another auto; otherwise lower bitrate comes first, e.g.
    // 800000 before 1500000.
    return isAuto() ? 1 : other.isAuto() ? -1 : Integer.valueOf(bitrate).compareTo(other.bitrate);
  }

  @Override
  public String toString() {
    if (label == null && isAuto()) {
      return "Auto";
    } else if (label != null) {
      return label;
    } else if (height > 0) {
      // Integer division: height 720 with bitrate 1500000 gives "720p (1500 kbps)".
      return height + "p (" + (bitrate / 1000) + " kbps)";
    }
    return (bitrate / 1000) + " kbps";
  }


  public final boolean isAuto() {
    return (trackIndex < 0 && index == -1) || (index == 0 && trackIndex == -1);
  }

  @Override
  public JSONObject toJson() {
    JSONObject object = new JSONObject();
    try {
      object.putOpt("label", toString());
      object.putOpt("bitrate", bitrate);
      object.putOpt("height", height);
      object.putOpt("width", width);
      object.putOpt("index", index);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object;
  }

}
