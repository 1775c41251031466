/*
 * Collects the caption tracks a player offers into captionTracks and trackIndexCache, and passes
 * quality, audio and caption choices on to the PlayerSurface. selectTrack dispatches on mode (0
 * quality, 1 audio, 2 captions), stores the choice in selectedTracks and fires a bridge event with
 * providerId, the list as JSON and the chosen position. Caption choices need addSubtitleTracks to
 * have filled the cache first.
 */
package app.player.jw;

import app.player.visibility.captions.CaptionDetector;

import b.g.a.b.y;
import player.bridge.EventSender;
import player.bridge.PlayerHost;
import player.bridge.EventBridge;
import player.bridge.PlayerView;
import player.events.VisualQualityEvent;
import app.ads.quality.VideoQuality;
import app.player.core.content.tracks.Track;
import b.player.core.model.audio.AudioTrack;
import androidx.collection.SparseArrayCompat;
import app.player.advertising.JsonConvertible;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Holds one media item's quality, audio and caption lists and reports selections through the host
 * bridge. The listener must be a PlayerSurface and the host a PlayerView.
 */
public final class TrackSelectionController implements TrackSelectionHost {
    public final String providerId;
    public boolean hasPending = false;
    public PlaybackHost listener;
    public final PlayerHost host;
    
    /**
     * selectTrack mode 0 takes a position in this list and hands the surface that level's
     * trackIndex.
     */
    public LinkedList<VideoQuality> qualityLevels = new LinkedList<>();
    public LinkedList<AudioTrack> audioTracks = new LinkedList<>();
    public List<Track> captionTracks = new LinkedList<>();
    /**
     * Maps a caption-list position to that track's index in the format list given to
     * addSubtitleTracks.
     */
    public SparseArrayCompat<Integer> trackIndexCache = new SparseArrayCompat<>(10);
    public List<Track> subtitleTracks = new LinkedList<>();
    public final CaptionDetector captionDetector = new CaptionDetector();
    /**
     * Last choice per mode: slot 0 a quality trackIndex, slot 1 an audio position, slot 2 a format
     * index or -1 for captions off.
     */
    public int[] selectedTracks = {-1, -1, -1};
    public int selectedSubtitle = 0;
    /**
     * Only ever set to true, in addSubtitleTracks, once defaultIndex matches the selected format
     * index.
     */
    public boolean defaultSelected = false;
    /**
     * Format index of the last CEA-608 or CEA-708 format seen by addSubtitleTracks, or -1 if there
     * was none.
     */
    public int defaultIndex = -1;
    public int pendingIndex = -1;
    /** Set once the item's tracks have been reported. */
    public boolean initialized;
    /** Set once cues of an embedded caption track have been seen. */
    public boolean cuesDetected;
    /** The position of the caption track on show in subtitleTracks. */
    public int currentSubtitle;
    /** The caption tracks the item brings itself. */
    public List<Track> sideloadedTracks = new ArrayList<>();

    public TrackSelectionController(PlaybackHost listener, PlayerHost host, String providerId) {
        this.listener = listener;
        this.host = host;
        this.providerId = providerId;
    }

    /**
     * Returns the first level whose width, height and bitrate equal the format's o, p and f, or
     * null when none matches.
     */
    public final VideoQuality toVideoQuality(y format) {
        for (VideoQuality quality : qualityLevels) {
            if (quality.width == format.o && quality.height == format.p && quality.bitrate == format.f) {
                return quality;
            }
        }
        return null;
    }

    /**
     * Rebuilds subtitleTracks from copies of the host model's caption tracks with kind forced to
     * "captions", leaving the model's own objects unchanged; a null model list gives a single
     * "Off" entry, while an empty one gives an empty list.
     */
    public final void buildCaptionTracks() {
        List<Track> infoTracks = ((PlayerView) host).model.captionTracks;
        List<Track> tracks = new ArrayList<>();
        if (infoTracks != null) {
            for (Track t : infoTracks) {
                Track track = new Track(t.file, t.label, t.kind, t.isDefault);
                track.kind = "captions";
                tracks.add(track);
            }
        } else {
            Track track = new Track("off", "Off", "captions", false);
            tracks.add(track);
        }
        subtitleTracks = tracks;
    }

    /**
     * Walks the formats with index as each one's position in jwTracks. A CEA-608/708 format
     * becomes defaultIndex and stays hidden until defaultSelected is set; other accepted tracks
     * not already present are added and keyed after the host's entries.
     */
    public final void addSubtitleTracks(List<Track> infoTracks, List<y> jwTracks, int selectedIndex) {
        int index = 0;
        for (y format : jwTracks) {
            boolean isSelected = selectedIndex == index;
            boolean isDefaultCandidate = isCaptionMime(format);
            if (isDefaultCandidate) {
                defaultIndex = index;
            }
            if (defaultIndex == selectedIndex) {
                defaultSelected = true;
            }
            boolean showTrack = true;
            if (isDefaultCandidate && !defaultSelected) {
                showTrack = false;
            }
            Track track = buildTrackFromFormat(format, index, isSelected);
            if (track != null && !captionTracks.contains(track) && showTrack) {
                captionTracks.add(track);
                int offset = infoTracks.size() - 1;
                // Keys follow the host's entries ("Off" first): the first added track gets key 1
                // with empty infoTracks, or infoTracks.size() otherwise.
                int cacheIndex = Math.max(0, offset) + captionTracks.size();
                // With three infoTracks, offset is 2, so the second track added gets key 2 + 2 =
                // 4.
                trackIndexCache.put(cacheIndex, index);
                if (isSelected) {
                    selectedSubtitle = cacheIndex;
                }
            }
            index++;
        }
    }

    /**
     * Returns null for formats CaptionDetector rejects; the file joins b_4 and the format index,
     * and the label falls back from c to the language name of B, then to "Unknown CC".
     */
    private Track buildTrackFromFormat(y format, int index, boolean isSelected) {
        if (captionDetector.isCaptionTrack(format)) {
            Track track = new Track(format.b_4 + "/" + index, null, "captions", isSelected);

            if (format.c != null) {
                track.label = format.c;
            } else {
                String lang = format.B;
                track.label = lang != null ? toLanguageName(lang) : "Unknown CC";
            }
            return track;
        }
        return null;
    }

    /** Drops the caption tracks found so far, before they are collected again. */
    public final void clearSubtitleTracks() {
        captionTracks.clear();
        // Cleared together with the list because keys are derived from captionTracks.size() and
        // would otherwise drift.
        trackIndexCache.clear();
    }

    /**
     * A mode-0 index at or beyond qualityLevels.size(), or any other mode value, does nothing and
     * fires no event; mode 1 passes index to the surface unchecked.
     */
    public void selectTrack(int mode, int index) {
        if (mode == 0 && qualityLevels.size() > index) {
            int trackId = qualityLevels.get(index).trackIndex;
           ((PlayerSurface)listener).selectTrack(0, trackId);
            selectedTracks[0] = trackId;
            ((PlayerView) host).events.triggerEventWithArray(
                    "qualityChanged",
                    providerId,
                    toJson(qualityLevels),
                    index
            );
            // A level whose trackIndex is -1 still fires qualityChanged but sends no visualQuality
            // report.
            if(trackId != -1){
                reportQuality(false, qualityLevels.get(index), VisualQualityEvent.Reason.API.name());
            }
        } else if (mode == 1) {
            ((PlayerSurface)listener).selectTrack(1, index);
            selectedTracks[1] = index;
            ((PlayerView) host).events.triggerEventWithArray(
                    "audioTrackChanged",
                    providerId,
                    toJson(audioTracks),
                    index
            );
        } else if (mode == 2) {
            selectedSubtitle = index;

            // subtitleTracks is rebuilt before the lookup, so index must be a position in the host
            // model's current list; one outside it makes get throw IndexOutOfBoundsException.
            buildCaptionTracks();
            Track selectedTrack = subtitleTracks.get(selectedSubtitle);
            Integer cachedIndex = trackIndexCache.get(selectedSubtitle);

            // Three outcomes: a collected track with a cached format index is enabled; otherwise a
            // hidden CEA default is chosen without touching subtitlesEnabled; otherwise captions
            // are switched off with -1.
            if (captionTracks.contains(selectedTrack) && cachedIndex != null) {
                selectedTracks[2] = cachedIndex.intValue();
                ((PlayerSurface)listener).subtitlesEnabled = true;
                ((PlayerSurface)listener).selectTrack(2, selectedTracks[2]);
            } else if (!defaultSelected && defaultIndex != -1) {
                selectedTracks[2] = defaultIndex;
                ((PlayerSurface)listener).selectTrack(2, selectedTracks[2]);
            } else {
                selectedTracks[2] = -1;
                ((PlayerSurface)listener).subtitlesEnabled = false;
                ((PlayerSurface)listener).selectTrack(2, -1);
            }

            ((PlayerView) host).events.triggerEventWithArray(
                    "subtitlesTrackChanged",
                    providerId,
                    toJson(subtitleTracks),
                    selectedSubtitle
            );
        }
    }
    /**
     * Every string except the quality JSON goes through EventSender.encode; isAuto picks "auto" or
     * "manual", and the one call in selectTrack passes false.
     */
    public final void reportQuality(boolean isAuto, VideoQuality quality, String source) {
        EventSender bridge = ((PlayerView) host).events;
        String mode = isAuto ? "auto" : "manual";
        ((EventBridge) bridge.bridge).triggerEvent(
                EventSender.encode("visualQuality"),
                EventSender.encode(providerId),
                EventSender.encode(mode),
                quality.toJson().toString(),
                EventSender.encode(source)
        );
    }

    /**
     * Tries the full tag, then its first two letters, then its first three, keeping the first
     * non-empty English name, so "en-US" gives "English"; failing that it returns the code itself,
     * and "Unknown CC" for null or empty.
     */
    public static String toLanguageName(String code) {
        if (code != null) {
            String name = Locale.forLanguageTag(code).getDisplayLanguage(Locale.ENGLISH);
            if (name.isEmpty() && code.length() >= 2) {
                name = new Locale(code.substring(0, 2)).getDisplayLanguage(Locale.ENGLISH);
            }
            if (name.isEmpty() && code.length() >= 3) {
                name = new Locale(code.substring(0, 3)).getDisplayLanguage(Locale.ENGLISH);
            }
            if (!name.isEmpty()) {
                return name;
            }
            if (!code.isEmpty()) {
                return code;
            }
        }
        return "Unknown CC";
    }

    /**
     * Keeps list order, one toJson() result per item.
     */
    public static JSONArray toJson(List<? extends JsonConvertible> list) {
        JSONArray array = new JSONArray();
        for (JsonConvertible item : list) {
            array.put(item.toJson());
        }
        return array;
    }

    public static boolean isCaptionMime(y format) {
        return format != null && format.j != null && (format.j.equals("application/cea-608") || format.j.equals("application/cea-708"));
    }
}
