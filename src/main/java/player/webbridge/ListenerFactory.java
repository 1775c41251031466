/*
 * Converts an event type enum and the JSON object a page event hook sends into the matching
 * PlayerEvent payload. The create method tests the enum's class in a chain of instanceof checks,
 * then either builds the payload inline or hands off to a per-family helper that switches on the
 * constant. Missing fields fall back to the org.json opt defaults (false, 0, NaN, empty string) or
 * to explicit defaults given here, so absent keys yield default values rather than errors. The
 * throws visible here come from an unmatched enum family, a missing playlist item and an unknown
 * old state.
 */
package player.webbridge;

import app.ads.quality.VideoQuality;
import app.player.advertising.AdJsonParser;
import app.player.core.content.tracks.Track;
import app.player.events.AdEvent;
import app.player.events.AudioTrackEvent;
import app.player.events.BufferEvent;
import app.player.events.CaptionsEvent;
import app.player.events.ControlsEvent;
import app.player.events.DisplayEvent;
import app.player.events.RequestErrorEvent;
import app.player.events.EventType;
import app.player.events.FullscreenEvent;
import app.player.events.LevelsEvent;
import app.player.events.MetaEvent;
import app.player.events.MuteEvent;
import app.player.events.PlaybackEvent;
import app.player.events.PlaylistEvent;
import app.player.events.SeekEvent;
import app.player.events.SetupEvent;
import app.player.events.StreamEvent;
import app.player.events.ViewableEvent;
import app.video.sdk.events.AdBreakEndEvent;
import app.video.sdk.events.AdBreakStartEvent;
import app.video.sdk.events.AdClickEvent;
import app.video.sdk.events.AdCompanionsEvent;
import app.video.sdk.events.AdCompleteEvent;
import app.video.sdk.events.AdErrorEvent;
import app.video.sdk.events.AdImpressionEvent;
import app.video.sdk.events.AdMetaEvent;
import app.video.sdk.events.AdPauseEvent;
import app.video.sdk.events.AdPlayEvent;
import app.video.sdk.events.AdRequestEvent;
import app.video.sdk.events.AdScheduleEvent;
import app.video.sdk.events.AdSkippedEvent;
import app.video.sdk.events.AdStartedEvent;
import app.video.sdk.events.AdTimeEvent;
import app.video.sdk.events.AdViewableImpressionEvent;
import app.video.sdk.events.AudioTrackChangedEvent;
import app.video.sdk.events.AudioTracksEvent;
import app.video.sdk.events.BeforeCompleteEvent;
import app.video.sdk.events.BeforePlayEvent;
import app.video.sdk.events.BufferChangeEvent;
import app.video.sdk.events.CaptionsChangedEvent;
import app.video.sdk.events.CaptionsListEvent;
import app.video.sdk.events.ControlBarVisibilityEvent;
import app.video.sdk.events.ControlsStateEvent;
import app.video.sdk.events.ReadyEvent;
import app.video.sdk.events.SetupErrorEvent;
import b.player.core.model.audio.AudioTrack;
import player.api.BufferingEvent;
import player.api.CompleteEvent;
import player.api.DisplayClickEvent;
import player.api.DisplayCloseEvent;
import player.api.DisplayOpenEvent;
import player.api.FirstFrameEvent;
import player.api.FullscreenChangedEvent;
import player.api.IdleEvent;
import player.api.LevelsChangedEvent;
import player.api.MetaData;
import player.api.MuteChangedEvent;
import player.api.PausedEvent;
import player.api.PlaybackRateEvent;
import player.api.PlayedEvent;
import player.api.PlayerEvent;
import player.api.PlaylistChangedEvent;
import player.api.PlaylistCompleteEvent;
import player.api.PlaylistResetEvent;
import player.api.PositionUpdate;
import player.api.QualityLevelsEvent;
import player.api.SeekPosition;
import player.api.StreamCloseEvent;
import player.api.StreamOpenEvent;
import player.api.StreamPlayEvent;
import player.api.TimeRange;
import player.api.ViewableChange;
import player.api.VisualQuality;
import player.api.WarningEvent;
import player.bridge.PlayerState;
import playlist.model.PlaylistItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON a page event hook passes (the core's event object) into the event payload of
 * its type, for the bridges to dispatch.
 */
public final class ListenerFactory<T extends Enum<T> & EventType> {

    /**
     * Dispatches on the runtime enum class; since each constant belongs to exactly one enum, at
     * most one branch can match. For example, PlaybackEvent.FIRST_FRAME with {"loadTime": 350}
     * goes to the playback method and comes back as FirstFrameEvent(350).
     */
    public PlayerEvent create(T type, JSONObject json) throws JSONException {
        if (type instanceof PlaybackEvent) {
            return playback((PlaybackEvent) type, json);
        } else if (type instanceof SetupEvent) {
            // READY reads setupTime, which is 0 when absent; every other SetupEvent constant
            // becomes SetupErrorEvent with the message, or an empty string when the message is
            // missing.
            return type == SetupEvent.READY ? new ReadyEvent(json.optLong("setupTime"))
                    : new SetupErrorEvent(json.optString("message"));
        } else if (type instanceof SeekEvent) {
            return seek((SeekEvent) type, json);
        } else if (type instanceof LevelsEvent) {
            return levels((LevelsEvent) type, json);
        } else if (type instanceof PlaylistEvent) {
            return playlist((PlaylistEvent) type, json);
        } else if (type instanceof ControlsEvent) {
            return controls((ControlsEvent) type, json);
        } else if (type instanceof FullscreenEvent) {
            return new FullscreenChangedEvent(json.optBoolean("fullscreen"));
        } else if (type instanceof MuteEvent) {
            return new MuteChangedEvent(json.optBoolean("mute"));
        } else if (type instanceof BufferEvent) {
            // bufferPercent defaults to 0 here, not NaN as optDouble alone would give.
            return new BufferChangeEvent(json.optDouble("bufferPercent", 0));
        } else if (type instanceof AudioTrackEvent) {
            // AUDIO_TRACKS builds the track list; every other AudioTrackEvent constant reports
            // currentTrack, which is 0 when absent.
            return type == AudioTrackEvent.AUDIO_TRACKS ? new AudioTracksEvent(audioTracks(json.optJSONArray("tracks")))
                    : new AudioTrackChangedEvent(json.optInt("currentTrack"));
        } else if (type instanceof CaptionsEvent) {
            // CAPTIONS_LIST carries both the parsed tracks and the selected track index; other
            // constants carry only the index, which is 0 when absent.
            return type == CaptionsEvent.CAPTIONS_LIST ? new CaptionsListEvent(captions(json.optJSONArray("tracks")), json.optInt("track"))
                    : new CaptionsChangedEvent(json.optInt("track"));
        } else if (type instanceof AdEvent) {
            return ad((AdEvent) type, json);
        } else if (type instanceof MetaEvent) {
            // optJSONObject yields null when metadata is missing or is not an object, and that
            // null goes to MetaData as it is.
            return new MetaData(json.optJSONObject("metadata"));
        } else if (type instanceof DisplayEvent) {
            // OPEN and CLOSE map directly; any other DisplayEvent constant becomes a click.
            return type == DisplayEvent.OPEN ? new DisplayOpenEvent()
                    : type == DisplayEvent.CLOSE ? new DisplayCloseEvent() : new DisplayClickEvent();
        } else if (type instanceof StreamEvent) {
            // Any StreamEvent constant other than OPEN or CLOSE becomes StreamPlayEvent.
            return type == StreamEvent.OPEN ? new StreamOpenEvent()
                    : type == StreamEvent.CLOSE ? new StreamCloseEvent() : new StreamPlayEvent();
        } else if (type instanceof ViewableEvent) {
            // Viewable only when the value equals 1: {"viewable": 1} gives true, while 0, 2 or a
            // missing key gives false.
            return new ViewableChange(json.optInt("viewable") == 1);
        }
        // Reached only when the type fits none of the families above; the message uses the type's
        // getName from EventType.
        throw new JSONException("No payload for event " + type.getName());
    }

    /** The core's audio tracks: name, language, codec, defaulttrack, autoselect. */
    private static List<AudioTrack> audioTracks(JSONArray tracks) {
        // A null array gives an empty list, because the loop condition checks tracks before
        // reading its length.
        List<AudioTrack> list = new ArrayList<>();
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject track = tracks.optJSONObject(i);
            AudioTrack audioTrack = new AudioTrack();
            // Passing null as the fallback keeps an absent name, language or codec null rather
            // than an empty string.
            audioTrack.name = track.optString("name", null);
            audioTrack.language = track.optString("language", null);
            audioTrack.codec = track.optString("codec", null);
            // Absent defaulttrack or autoselect flags read as false.
            audioTrack.defaultTrack = track.optBoolean("defaulttrack");
            audioTrack.autoSelect = track.optBoolean("autoselect");
            list.add(audioTrack);
        }
        return list;
    }

    /** The core's captions list: an id (the track's file, or "off") and a label each. */
    private static List<Track> captions(JSONArray tracks) {
        // Follows the same null-array rule as audioTracks; each entry becomes a Track of kind
        // captions with a fixed final argument of false, and an absent id or label stays null.
        List<Track> list = new ArrayList<>();
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject track = tracks.optJSONObject(i);
            list.add(new Track(track.optString("id", null), track.optString("label", null), "captions", false));
        }
        return list;
    }

    /**
     * Reads oldstate, falling back to "idle", and upper-cases it with Locale.US, so "idle" becomes
     * "IDLE" even on a Turkish-locale device, where the default locale would produce a dotted
     * capital I. A name with no PlayerState constant makes valueOf throw IllegalArgumentException.
     */
    private static PlayerState oldState(JSONObject json) {
        String state = json.optString("oldstate", "idle");
        return PlayerState.valueOf(state.toUpperCase(Locale.US));
    }

    /**
     * Maps each playback constant to its payload; PLAY, PAUSE and BUFFER record the state the
     * player left. Any constant not listed falls to the default and becomes PlaybackRateEvent with
     * playbackRate, or 1 when it is absent.
     */
    private static PlayerEvent playback(PlaybackEvent type, JSONObject json) {
        switch (type) {
            case PLAY:
                return new PlayedEvent(oldState(json));
            case PAUSE:
                return new PausedEvent(oldState(json));
            case BUFFER:
                return new BufferingEvent(oldState(json));
            case IDLE:
                return new IdleEvent();
            case COMPLETE:
                return new CompleteEvent();
            case FIRST_FRAME:
                // loadTime is 0 when absent.
                return new FirstFrameEvent(json.optLong("loadTime"));
            // Without a requestId key, the error event carries -1.
            case ERROR:
                // The request id ties the error to the native exception behind it (ErrorEventBridge).
                return new RequestErrorEvent(json.optString("message"), json.optInt("requestId", -1));
            case WARNING:
                return new WarningEvent(json.optString("message"));
            default:
                return new PlaybackRateEvent(json.optDouble("playbackRate", 1));
        }
    }

    /**
     * SEEK carries the target position and offset, SEEKED only the position reached; every other
     * SeekEvent constant becomes a PositionUpdate. A missing position, offset or duration reads as
     * NaN through optDouble, while bufferPercent falls back to 0.
     */
    private static PlayerEvent seek(SeekEvent type, JSONObject json) {
        switch (type) {
            case SEEK:
                return new TimeRange(json.optDouble("position"), json.optDouble("offset"));
            case SEEKED:
                return new SeekPosition(json.optDouble("position"));
            default:
                return new PositionUpdate(json.optDouble("position"), json.optDouble("duration"),
                        json.optDouble("bufferPercent", 0));
        }
    }

    /**
     * LEVELS parses the whole JSON into a VideoQuality list; LevelsEventBridge later rewrites the
     * index values in that list against the native tracks when it has a track selection host.
     */
    private static PlayerEvent levels(LevelsEvent type, JSONObject json) {
        switch (type) {
            case LEVELS:
                return new QualityLevelsEvent(VideoQuality.parseList(json));
            case LEVELS_CHANGED:
                return new LevelsChangedEvent(json.optInt("currentQuality"));
            default:
                // Any other constant reads level.index; a missing level object gives index 0
                // rather than an error, so {} yields VisualQuality(0).
                JSONObject level = json.optJSONObject("level");
                return new VisualQuality(level != null ? level.optInt("index") : 0);
        }
    }

    /**
     * Only PLAYLIST_ITEM can throw here: getJSONObject requires the item key, unlike the opt reads
     * elsewhere, so {"index": 2} without an item raises JSONException out of create. A missing
     * index reads as 0.
     */
    private static PlayerEvent playlist(PlaylistEvent type, JSONObject json) throws JSONException {
        switch (type) {
            case PLAYLIST:
                return new PlaylistChangedEvent(PlaylistItem.listFromPlaylistJson(json));
            case PLAYLIST_ITEM:
                return new PlaylistResetEvent(json.optInt("index"), PlaylistItem.fromJson(json.getJSONObject("item")));
            default:
                return new PlaylistCompleteEvent();
        }
    }

    /**
     * Constants other than CONTROLBAR_VISIBILITY and CONTROLS fall to the default and become
     * DisplayClickEvent, the same payload create gives for display clicks.
     */
    private static PlayerEvent controls(ControlsEvent type, JSONObject json) {
        switch (type) {
            case CONTROLBAR_VISIBILITY:
                return new ControlBarVisibilityEvent(json.optBoolean("visible"));
            case CONTROLS:
                return new ControlsStateEvent(json.optBoolean("controls"));
            default:
                return new DisplayClickEvent();
        }
    }

    /**
     * Maps each ad constant to its payload. Only break start and play parse the client through
     * AdJsonParser; complete, skipped and started read the creative type, which is null when
     * absent. AD_TIME reads position and duration, which are NaN when absent. The remaining events
     * carry no data, and any constant not listed becomes AdViewableImpressionEvent.
     */
    private static PlayerEvent ad(AdEvent type, JSONObject json) {
        switch (type) {
            case AD_BREAK_START:
                return new AdBreakStartEvent(AdJsonParser.parseClient(json));
            case AD_BREAK_END:
                return new AdBreakEndEvent();
            case AD_CLICK:
                return new AdClickEvent();
            case AD_COMPANIONS:
                return new AdCompanionsEvent();
            case AD_COMPLETE:
                return new AdCompleteEvent(json.optString("creativetype", null));
            case AD_ERROR:
                return new AdErrorEvent();
            case AD_IMPRESSION:
                return new AdImpressionEvent();
            case AD_META:
                return new AdMetaEvent();
            case AD_PAUSE:
                return new AdPauseEvent();
            case AD_PLAY:
                return new AdPlayEvent(AdJsonParser.parseClient(json));
            case AD_REQUEST:
                return new AdRequestEvent();
            case AD_SCHEDULE:
                return new AdScheduleEvent();
            case AD_SKIPPED:
                return new AdSkippedEvent(json.optString("creativetype", null));
            case AD_STARTED:
                return new AdStartedEvent(json.optString("creativetype", null));
            case AD_TIME:
                return new AdTimeEvent(json.optDouble("position"), json.optDouble("duration"));
            case BEFORE_PLAY:
                return new BeforePlayEvent();
            case BEFORE_COMPLETE:
                return new BeforeCompleteEvent();
            default:
                return new AdViewableImpressionEvent();
        }
    }
}
