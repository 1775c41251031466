package app.player.jw;

import app.player.visibility.captions.CaptionDetector;

import b.g.a.b.y;
import player.bridge.h_2;
import player.bridge.u;
import player.bridge.w;
import player.bridge.x;
import b.h.a.q.j1;
import b.h.a.x.d.b_2;
import app.player.jw.f;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Holds one media item's quality, audio and caption lists and reports selections through the host
 * bridge. The listener must be an f and the host an x.
 */
public final class TrackSelectionController implements TrackSelectionHost {
    public final String mediaId;
    public boolean hasPending = false;
    public PlaybackHost listener;
    public final u host;
    
    public LinkedList<b.h.a.x.a.a> qualities = new LinkedList<>();
    public LinkedList<b.h.a.x.c.a> audioTracks = new LinkedList<>();
    public List<b.h.a.x.d.a> captionTracks = new LinkedList<>();
    /**
     * Maps a caption-list position to that track's index in the format list given to
     * addCaptionTracks.
     */
    public i.e.i_2<Integer> trackIndexCache = new i.e.i_2<>(10);
    public List<b.h.a.x.d.a> subtitleTracks = new LinkedList<>();
    public final CaptionDetector captionDetector = new CaptionDetector();
    /**
     * One slot per mode: 0 quality, 1 audio, 2 captions. -1 means nothing chosen.
     */
    public int[] selectedIndices = {-1, -1, -1};
    public int selectedSubtitleIndex = 0;
    public boolean defaultSelected = false;
    public int defaultIndex = -1;
    public int pendingIndex = -1;

    public TrackSelectionController(PlaybackHost listener, u host, String mediaId) {
        this.listener = listener;
        this.host = host;
        this.mediaId = mediaId;
    }

    /**
     * Matches on three format fields. Returns the first match, or null when none matches.
     */
    public final b.h.a.x.a.a findQuality(y format) {
        for (b.h.a.x.a.a quality : qualities) {
            if (quality.g == format.o && quality.f == format.p && quality.d == format.f) {
                return quality;
            }
        }
        return null;
    }

    /**
     * Rebuilds subtitleTracks from scratch. When the host has no list, a single "Off" entry is
     * used.
     */
    public final void buildCaptionTracks() {
        List<b.h.a.x.d.a> infoTracks = ((x) this.host).q.o;
        List<b.h.a.x.d.a> tracks = new ArrayList<>();
        if (infoTracks != null) {
            for (b.h.a.x.d.a t : infoTracks) {
                b.h.a.x.d.a track = new b.h.a.x.d.a(t);
                track.c = b_2.CAPTIONS;
                tracks.add(track);
            }
        } else {
            b.h.a.x.d.a track = new b.h.a.x.d.a();
            track.b_4 = "off";
            track.c = b_2.CAPTIONS;
            track.d = "Off";
            track.e = false;
            tracks.add(track);
        }
        subtitleTracks = tracks;
    }

    public final void addCaptionTracks(List<b.h.a.x.d.a> infoTracks, List<y> jwTracks, int selectedIndex) {
        int index = 0;
        for (y format : jwTracks) {
            // selectedIndex refers to a position in jwTracks.
            boolean isSelected = selectedIndex == index;
            boolean isDefaultCandidate = isCaptionMime(format);
            // defaultIndex ends at the last CEA-608/708 format seen. defaultSelected, once true,
            // stays true.
            if (isDefaultCandidate) {
                defaultIndex = index;
            }
            // With selectedIndex -1 and no CEA format seen yet, -1 == -1 sets defaultSelected on
            // the first pass.
            if (defaultIndex == selectedIndex) {
                defaultSelected = true;
            }
            boolean showTrack = true;
            if (isDefaultCandidate && !defaultSelected) {
                showTrack = false;
            }
            b.h.a.x.d.a track = buildTrackFromFormat(format, index, isSelected);
            // Tracks already present are skipped and get no cache entry.
            if (track != null && !captionTracks.contains(track) && showTrack) {
                captionTracks.add(track);
                int offset = infoTracks.size() - 1;
                // Math.min(0, offset) is -1 only when infoTracks is empty. So the first added
                // track gets key 1 normally, or key 0 with empty infoTracks.
                int cacheIndex = Math.min(0, offset) + captionTracks.size();
                trackIndexCache.c(cacheIndex, index);
                if (isSelected) {
                    selectedSubtitleIndex = cacheIndex;
                }
            }
            index++;
        }
    }

    /**
     * Returns null for formats the detector rejects, so the caller skips them.
     */
    private b.h.a.x.d.a buildTrackFromFormat(y format, int index, boolean isSelected) {
        if (captionDetector.isCaptionTrack(format)) {
            b.h.a.x.d.a track = new b.h.a.x.d.a();
            track.a(isSelected);
            track.c = b_2.CAPTIONS;
            // Appending the list index keeps ids distinct for formats sharing the same b_4.
            track.b_4 = format.b_4 + "/" + index;

            if (format.c != null) {
                track.d = format.c;
            } else {
                String lang = format.B;
                // The label falls back from c, to a language name, to "Unknown CC".
                track.d = lang != null ? toLanguageName(lang) : "Unknown CC";
            }
            return track;
        }
        return null;
    }

    /**
     * Modes 0, 1 and 2 select quality, audio or captions. Other modes, or a quality index beyond
     * the list, change nothing.
     */
    public void selectTrack(int mode, int index) {
        if (mode == 0 && qualities.size() > index) {
            int trackId = qualities.get(index).b;
           ((f)listener).a(0, trackId);
            selectedIndices[0] = trackId;
            ((x) host).J.a(
                    "qualityChanged",
                    mediaId,
                    toJson(qualities),
                    index
            );
            // A track id of -1 is recorded and broadcast but not reported as a quality change.
            if(trackId != -1){
                reportQualityChange(false, qualities.get(index), j1.b_2.API.name());
            }
        } else if (mode == 1) {
            ((f)listener).a(1, index);
            selectedIndices[1] = index;
            ((x) host).J.a(
                    "audioTrackChanged",
                    mediaId,
                    toJson(audioTracks),
                    index
            );
        } else if (mode == 2) {
            selectedSubtitleIndex = index;

            // After the rebuild, index must lie within subtitleTracks, or get throws.
            buildCaptionTracks();
            b.h.a.x.d.a selectedTrack = subtitleTracks.get(selectedSubtitleIndex);
            Integer cachedIndex = trackIndexCache.a(selectedSubtitleIndex);

            // Use the cached source index first, then the default CEA track if it is not yet
            // selected. Otherwise -1 turns captions off.
            if (captionTracks.contains(selectedTrack) && cachedIndex != null) {
                selectedIndices[2] = cachedIndex.intValue();
                ((f)listener).e = true;
                ((f)listener).a(2, selectedIndices[2]);
            } else if (!defaultSelected && defaultIndex != -1) {
                selectedIndices[2] = defaultIndex;
                ((f)listener).a(2, selectedIndices[2]);
            } else {
                selectedIndices[2] = -1;
                ((f)listener).e = false;
                ((f)listener).a(2, -1);
            }

            ((x) host).J.a(
                    "subtitlesTrackChanged",
                    mediaId,
                    toJson(subtitleTracks),
                    selectedSubtitleIndex
            );
        }
    }
    public final void reportQualityChange(boolean isAuto, b.h.a.x.a.a quality, String source) {
        h_2 bridge = ((x) host).J;
        // selectTrack always passes false, so changes made there are reported as "manual".
        String mode = isAuto ? "auto" : "manual";
        ((w) bridge.a).a(
                h_2.a("visualQuality"),
                h_2.a(mediaId),
                h_2.a(mode),
                quality.a().toString(),
                h_2.a(source)
        );
    }

    /**
     * Tries the full code, then its first 2 and first 3 characters. For example, "en" gives
     * "English". An unresolved code is returned as-is, and null or empty gives "Unknown CC".
     */
    public static String toLanguageName(String code) {
        if (code != null) {
            String name = new Locale(code).getDisplayLanguage(Locale.ENGLISH);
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
     * Keeps list order, one a() result per item.
     */
    public static JSONArray toJson(List<? extends b.h.a.u.d> list) {
        JSONArray array = new JSONArray();
        for (b.h.a.u.d item : list) {
            array.put(item.a());
        }
        return array;
    }

    /**
     * Only the CEA-608 and CEA-708 MIME types qualify.
     */
    public static boolean isCaptionMime(y format) {
        return format != null && format.j != null && (format.j.equals("application/cea-608") || format.j.equals("application/cea-708"));
    }
}
