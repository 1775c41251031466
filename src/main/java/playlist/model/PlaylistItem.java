/*
 * Holds one playlist entry (media fields, sources, tracks, ad schedule, ad-insertion settings,
 * request headers and timed cues), reads it from JSON and writes it back. fromJson, parse and the
 * list helpers all build items through the full constructor, which passes the ad schedule through
 * setAdSchedule so hasImaPreroll matches the tags, and keeps at most five cues. The copy
 * constructor and copyList build new lists of sources, tracks, ad tags, headers and cues, but
 * share the fwSettings and imaDaiSettings objects. Fields are public, so assigning adSchedule
 * directly skips the preroll check that setAdSchedule performs.
 */
package playlist.model;

import android.util.Log;

import app.player.core.advertising.freewheel.config.FwSettings;
import app.config.Cue;
import app.ads.vast.AdSystem;
import app.ads.vast.AdTag;
import app.player.core.content.ads.dai.ImaDaiSettings;
import app.player.core.content.tracks.Track;
import app.player.advertising.AdJsonParser;
import app.player.advertising.JsonConvertible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistItem implements JsonConvertible {

    public String title;
    public String description;
    public String file;
    public String image;
    public String mediaId;
    public String recommendations;
    public List<PlaylistSource> sources;
    public List<Track> tracks;
    public List<AdTag> adSchedule;
    /**
     * Written only by setAdSchedule, and toJson writes it out as "hasimapreroll"; it goes stale if
     * adSchedule is reassigned without that setter.
     */
    public boolean hasImaPreroll = false;
    /**
     * Boxed so it can be null; fromJson always supplies a number (0 when absent), and toJson
     * writes 0 for null.
     */
    public Double startTime;
    public FwSettings fwSettings;
    public ImaDaiSettings imaDaiSettings;
    public Map<String, String> httpHeaders;
    /**
     * The five-cue limit is applied only in the full constructor; direct assignment or the copy
     * constructor does not trim the list.
     */
    public List<Cue> externalMetadata;

    /**
     * Sets only the file, leaving every list and settings field null and hasImaPreroll false.
     */
    public PlaylistItem(String file) {
        this.file = file;
    }

    public PlaylistItem() {
    }

    public PlaylistItem(String title, String description, String file, String image, String mediaId,
                        List<PlaylistSource> sources, List<Track> tracks,
                        List<AdTag> adSchedule, Map<String, String> httpHeaders,
                        String recommendations, FwSettings fwSettings, ImaDaiSettings imaDaiSettings, double startTime,
                        List<Cue> externalMetadata) {

        this.title = title;
        this.description = description;
        this.file = file;
        this.image = image;
        this.mediaId = mediaId;
        this.sources = sources;
        this.tracks = tracks;
        // Routed through the setter rather than assigned, so hasImaPreroll is derived from the
        // given tags.
        setAdSchedule(adSchedule);
        this.httpHeaders = httpHeaders;
        this.recommendations = recommendations;
        this.fwSettings = fwSettings;
        this.imaDaiSettings = imaDaiSettings;
        this.startTime = startTime;
        this.externalMetadata = externalMetadata;
        // For seven cues, subList(0, 5) keeps the first five; the result is a view backed by the
        // caller's list, not a separate copy.
        if (this.externalMetadata != null && this.externalMetadata.size() > 5) {
            Log.w("JWPlayer", "Only 5 External Metadata are allowed.  Ignoring any past the limit");
            this.externalMetadata = this.externalMetadata.subList(0, 5);
        }
    }

    /**
     * Copy constructor, creates a clone of given playlistItem object
     *
     * @param orig origin object to clone
     */
    public PlaylistItem(PlaylistItem orig) {
        this.title = orig.title;
        this.description = orig.description;
        this.file = orig.file;
        this.image = orig.image;
        this.mediaId = orig.mediaId;
        this.recommendations = orig.recommendations;
        // A new list is built only when the original has one, so a null source list stays null;
        // each entry is rebuilt with new PlaylistSource(entry).
        this.sources = orig.sources == null ? null : new ArrayList<PlaylistSource>();
        if (this.sources != null) {
            for (PlaylistSource entry : orig.sources) {
                this.sources.add(new PlaylistSource(entry));
            }
        }
        this.tracks = Track.copyList(orig.tracks);
        // The preroll flag is not copied; setAdSchedule recomputes it from the copied tags.
        this.setAdSchedule(AdTag.copyList(orig.adSchedule));
        // Headers go into a fresh HashMap, so adding or removing headers on the copy leaves the
        // original's map untouched.
        this.httpHeaders = null;
        if (orig.httpHeaders != null) {
            this.httpHeaders = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : orig.httpHeaders.entrySet()) {
                this.httpHeaders.put(entry.getKey(), entry.getValue());
            }
        }
        // Both settings objects are shared by reference, so mutating them through the copy also
        // changes the original.
        this.fwSettings = orig.fwSettings;
        this.imaDaiSettings = orig.imaDaiSettings;
        externalMetadata = null;
        if (orig.externalMetadata != null) {
            externalMetadata = new ArrayList<>();
            for (Cue cue : orig.externalMetadata) {
                externalMetadata.add(new Cue(cue));
            }
        }
        startTime = orig.startTime;
    }

    /**
     * @param item PlaylistItem object JsonObject to be parsed
     * @return new PlaylistItem object, contains data contained within JSON object
     */
    public static PlaylistItem fromJson(JSONObject item) throws JSONException {

        // Parse item
        String title = item.optString("title", null);
        String description = item.optString("description", null);
        String file = item.optString("file", null);
        String image = item.optString("image", null);
        String mediaId = item.optString("mediaid", null);
        String recommendations = item.optString("recommendations", null);
        // A missing start time yields 0, so items built here never carry a null startTime.
        double startTime = item.optDouble("starttime", 0);

        // Parse and instantiate sources
        List<PlaylistSource> sources = null;
        // Each source must be a JSON object; one malformed entry throws and fails the whole item.
        if (item.has("sources")) {
            sources = new ArrayList<PlaylistSource>();
            JSONArray jSources = item.getJSONArray("sources");
            for (int i = 0; i < jSources.length(); i++) {
                sources.add(PlaylistSource.fromJson(jSources.getJSONObject(i)));
            }
        }

        // Parse and instantiate tracks
        List<Track> tracks = null;
        if (item.has("tracks")) {
            tracks = new ArrayList<Track>();
            JSONArray jTracks = item.getJSONArray("tracks");
            for (int i = 0; i < jTracks.length(); i++) {
                tracks.add(Track.fromJson(jTracks.getJSONObject(i)));
            }
        }

        // Parse and instantiate ad schedule
        List<AdTag> adSchedule = null;
        // Either key may hold an array of tags or an object of named tags, and "adschedule" wins
        // over "schedule" for each form separately; e.g. an "adschedule" object plus a "schedule"
        // array yields the array's tags first, then the named ones.
        if (item.has("adschedule") || item.has("schedule")) {
            adSchedule = new ArrayList<AdTag>();
            JSONArray adEntries = item.optJSONArray("adschedule");
            if (adEntries == null) {
                adEntries = item.optJSONArray("schedule");
            }
            JSONObject adTagsByName = item.optJSONObject("adschedule");
            if (adTagsByName == null) {
                adTagsByName = item.optJSONObject("schedule");
            }
            if (adEntries != null) {
                for (int i = 0; i < adEntries.length(); i++) {
                    JSONObject tag = adEntries.getJSONObject(i);
                    adSchedule.add(AdTag.fromJson(tag));
                }
            }
            if (adTagsByName != null) {
                Iterator<String> tagsIterator = adTagsByName.keys();
                while (tagsIterator.hasNext()) {
                    String curKey = tagsIterator.next();
                    JSONObject tag = adTagsByName.getJSONObject(curKey);
                    adSchedule.add(AdTag.fromJson(tag));
                }
            }
        }

        // Parse fwsettings
        FwSettings fwSettings = null;
        // Unlike the other sections, errors here are caught: a bad fwsettings block leaves
        // fwSettings null while the rest of the item still parses.
        if (item.has("fwsettings")) {
            try {
                if (item.has("fwsettings")) {
                    JSONObject fwSettingObject = item.getJSONObject("fwsettings");

                    // Network ids below -1 are invalid
                    Integer networkId = fwSettingObject.optInt("networkid", -1);
                    if (networkId < -1) {
                        networkId = null;
                    }
                    String serverId = fwSettingObject.optString("serverid", null);
                    String profileId = fwSettingObject.optString("profileid", null);
                    String sectionId = fwSettingObject.optString("sectionid", null);
                    String fwMediaId = fwSettingObject.optString("mediaid", null);
                    fwSettings = new FwSettings(networkId, serverId, profileId, sectionId, fwMediaId);
                    // Each custom entry is read with getString into a plain map that replaces
                    // fwSettings.custom.
                    if (fwSettingObject.has("custom")) {
                        JSONObject jsonCustom = fwSettingObject.getJSONObject("custom");
                        JSONArray names = jsonCustom.names();
                        Map<String, String> mapCustom = new HashMap<String, String>();
                        for (int i = 0; i < names.length(); i++) {
                            String curKey = names.getString(i);
                            mapCustom.put(curKey, jsonCustom.getString(curKey));
                        }
                        fwSettings.custom = mapCustom;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fwSettings = null;
            }
        }

        // IMA DAI
        ImaDaiSettings imaDaiSettings = null;
        // Errors in this block are not caught, so a malformed imaDaiSettings object fails the
        // whole item.
        if (item.has("imaDaiSettings")) {
            JSONObject IMA_DAIObj = item.getJSONObject("imaDaiSettings");
            String videoId = IMA_DAIObj.optString("videoId", null);
            String cmsId = IMA_DAIObj.optString("cmsId", null);
            String assetKey = IMA_DAIObj.optString("assetKey", null);
            String apiKey = IMA_DAIObj.optString("apiKey", null);

            // Stream Type defaults to HLS
            ImaDaiSettings.StreamType streamType = ImaDaiSettings.StreamType.HLS;
            // The string is upper-cased before the enum lookup, so "hls" resolves to HLS.
            String streamTypeStr = IMA_DAIObj.optString("streamType", null);
            if (streamTypeStr != null) {
                // An unknown stream type fails the item as a JSONException, as other bad values do.
                try {
                    streamType = ImaDaiSettings.StreamType.valueOf(streamTypeStr.toUpperCase());
                } catch (IllegalArgumentException e) {
                    throw new JSONException("Unknown IMA DAI stream type: " + streamTypeStr);
                }
            }

            // An asset key takes precedence; without one, both videoId and cmsId are needed,
            // otherwise imaDaiSettings stays null even though the key was present.
            if (assetKey != null) {
                imaDaiSettings = new ImaDaiSettings(assetKey, streamType, apiKey);
            } else if (videoId != null && cmsId != null) {
                imaDaiSettings = new ImaDaiSettings(videoId, cmsId, streamType, apiKey);
            }
        }

        //External Metadata
        List<Cue> externalMetadata = null;
        // Each cue needs an integer id and a startTime, or getInt/getDouble throw; a missing
        // endTime becomes NaN via optDouble.
        if (item.has("externalMetadata")) {
            externalMetadata = new ArrayList<>();
            JSONArray jsonExternalMetadata = item.getJSONArray("externalMetadata");
            for (int i = 0; i < jsonExternalMetadata.length(); i++) {
                JSONObject cue = jsonExternalMetadata.getJSONObject(i);
                int id = cue.getInt("id");
                double cueStartTime = cue.getDouble("startTime");
                double cueEndTime = cue.optDouble("endTime");
                externalMetadata.add(new Cue(id, cueStartTime, cueEndTime));
            }
        }

        // Parse Http request headers
        Map<String, String> httpHeaders = null;
        // Every header value is read with getString, and the whole map replaces any default; a
        // missing key leaves httpHeaders null.
        if (item.has("httpheaders")) {
            httpHeaders = new HashMap<>();
            JSONObject jHeaders = item.getJSONObject("httpheaders");
            Iterator<String> iter = jHeaders.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                httpHeaders.put(key, jHeaders.getString(key));
            }
        }

        // The constructor then applies preroll detection and trims external metadata to five cues.
        return new PlaylistItem(title, description, file, image, mediaId, sources, tracks,
                adSchedule, httpHeaders, recommendations, fwSettings, imaDaiSettings, startTime, externalMetadata);
    }


    /**
     * @param config Json string of PlaylistItem configuration properties
     * @return New PlaylistItem configured with given properties
     */
    public static PlaylistItem parse(String config) throws JSONException {

        // A malformed string throws JSONException from the JSONObject constructor before any field
        // is read.
        return fromJson(new JSONObject(config));
    }


    /**
     * @param configArray Json array of playlist item objects to be parsed
     * @return an array of PlaylistItem objects
     */
    public static List<PlaylistItem> listFromJsonArray(JSONArray configArray) {

        // Entries that fail to parse are logged and skipped, so the result is never null but may
        // be shorter; three entries with a bad middle one give two items.
        List<PlaylistItem> playlist = new ArrayList<PlaylistItem>();
        for (int i = 0; i < configArray.length(); i++) {
            try {
                playlist.add(PlaylistItem.fromJson(configArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlist;
    }


    /**
     * @param configObj Json object containing an array of playlist items with the key "playlist"
     * @return an array of PlaylistItem objects
     */
    public static List<PlaylistItem> listFromPlaylistJson(JSONObject configObj) throws JSONException {

        // A missing or non-array "playlist" key throws here, unlike per-item failures, which are
        // skipped.
        JSONArray playlistArray = configObj.getJSONArray("playlist");
        return listFromJsonArray(playlistArray);
    }


    /**
     * Clones a list of PlaylistItem objects
     *
     * @param original list of PlaylistItems to clone
     * @return cloned list of PlaylistItem objects
     */
    public static List<PlaylistItem> copyList(List<PlaylistItem> original) {

        // A null list maps to null rather than to an empty list; each item is copied through the
        // copy constructor.
        if (original == null) {
            return null;
        }
        List<PlaylistItem> clone = new ArrayList<PlaylistItem>();
        for (PlaylistItem item : original) {
            PlaylistItem itemClone = new PlaylistItem(item);
            clone.add(itemClone);
        }
        return clone;
    }

    /**
     * Resets the state of the playlist item; there is no state to reset.
     */
    public void reset() {
    }

    /**
     * Get the tracks of this playlist item.
     *
     * @return tracks of the playlist item, or an empty list if there are none.
     */
    public List<Track> getTracks() {

        // Returns the stored list itself when present, so edits to it change the item; the empty
        // fallback is a fresh list that is never stored.
        if (tracks != null) {
            return tracks;
        } else {
            return new ArrayList<Track>();
        }
    }

    /**
     * Find and remember whether there's an IMA preroll ad.
     *
     * @param adSchedule ad schedule for this playlist item.
     */
    public void setAdSchedule(List<AdTag> adSchedule) {
        // The scan stops at the first tag whose offset is "pre" in any case and whose source is
        // IMA; Locale.US keeps the lower-casing independent of the device locale.
        if (adSchedule != null) {
            for (AdTag tag : adSchedule) {
                // Find IMA preroll tags.
                boolean isAdOffsetPre = tag.offset != null && tag.offset.toLowerCase(Locale.US).equals("pre");
                // AdSystem values are compared by identity, so the null check only guards tags
                // without a source.
                boolean isAdSourceIma = tag.source != null && tag.source == AdSystem.IMA;
                if (isAdOffsetPre && isAdSourceIma) {
                    hasImaPreroll = true;
                    this.adSchedule = adSchedule;
                    return;
                }
            }
        }
        // Reached for a null schedule or one with no IMA preroll tag; the list is still stored as
        // given, including null.
        hasImaPreroll = false;
        this.adSchedule = adSchedule;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // putOpt leaves out a key whose value is null, so unset strings and lists are omitted
        // rather than written as JSON null.
        try {
            json.putOpt("title", title);
            json.putOpt("description", description);
            json.putOpt("file", file);
            json.putOpt("image", image);
            json.putOpt("mediaid", mediaId);
            // A null start time is written as 0 so the key is always present.
            json.putOpt("starttime", startTime != null ? startTime : 0.00f);
            json.putOpt("recommendations", recommendations);
            json.putOpt("sources", AdJsonParser.toJsonArray(sources));
            json.putOpt("tracks", AdJsonParser.toJsonArray(tracks));
            json.putOpt("adschedule", AdJsonParser.toJsonArray(adSchedule));
            if (httpHeaders != null) {
                // Putting null removes the key, so an item without headers writes no "httpheaders"
                // entry.
                json.put("httpheaders", new JSONObject(httpHeaders));
            } else {
                json.put("httpheaders", null);
            }
            // Written as a constant false regardless of the item's sources.
            json.put("useswidevine", false);
            json.put("hasimapreroll", hasImaPreroll);
            if (fwSettings != null) {
                json.putOpt("fwsettings", fwSettings.toJson());
            }
            if (imaDaiSettings != null) {
                json.putOpt("imaDaiSettings", imaDaiSettings.toJson());
            }
            // An empty cue list is omitted just like a null one.
            if (externalMetadata != null && externalMetadata.size() > 0) {
                json.putOpt("externalMetadata", AdJsonParser.toJsonArray(externalMetadata));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
