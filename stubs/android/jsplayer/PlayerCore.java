// Stand-in for the JW Player JS core the SDK's page runs (jwplayer.js with its native-provider
// script): it answers the calls the SDK evaluates on playerInstance (setup, load, play, pause,
// seek, stop ...) by driving the native provider the SDK registered ("NativeProvider"), turns the
// provider's reports (jwTriggerEvent) into the core's events, polls the provider's position while
// playing, and hands every event to the hooks the SDK's bridges put in (playerInstance.on(...)).
// It reads no licence key: every key counts as the "invalid" edition (or the edition a test sets in
// reportedEdition, as a page with such a key would report it), so setup() stops with a setupError
// as the core does for a missing key; completeSetup() is the part of setup after that check, which
// tests and tries of playback call. Metrics the SDK triggers ('mobile-sdk-lt') are kept in triggers.
// Once an item plays it asks the provider for its quality levels and audio tracks (getQualityLevels,
// getAudioTracks, getCurrentAudioTrack) and lists the item's captions after "Off"; choosing a level,
// audio track or captions track goes to the provider and is announced as changed.
package jsplayer;

import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerCore {
    static final String PROVIDER = "NativeProvider";
    static final String VERSION = "8.0.0+stand-in";

    /** What jwplayer.utils.key(...) reports: edition and expiry (ms, -1 for none). */
    public static volatile String reportedEdition = "invalid";
    public static volatile long reportedExpiration = -1L;

    final PageEngine page;
    /** The events the SDK triggered on the player, as "name payload". */
    public final List<String> triggers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** jwplayer.key as the page set it, or null. */
    public final String key;
    final Map<String, List<Object[]>> hooks = new ConcurrentHashMap<>();
    final List<Object[]> pending = new ArrayList<>();
    final String providerId = "native";
    /** The config the SDK handed to setup(), or null before. */
    public volatile JSONObject config;
    public volatile boolean setUp;
    /** True once setup() was called and stopped at the key check. */
    public volatile boolean setupRefused;
    JSONArray playlist = new JSONArray();
    int index = -1;
    boolean itemLoaded;
    boolean tracksListed;
    int quality;
    public volatile String state = "idle";
    boolean ticking;
    double lastPosition;

    PlayerCore(PageEngine page, String key) {
        this.page = page;
        this.key = key;
    }

    /** jwplayer.utils.key(jwplayer.key): the edition, token and expiry of the page's key. */
    void reportKey() {
        page.call("InitializationHandler", "storeKeyInformation", reportedEdition, null, reportedExpiration);
        page.call("InitializationHandler", "storeWebplayerVersion", VERSION);
    }

    void hook(String event, String bridge, int index) {
        hooks.computeIfAbsent(event, name -> new ArrayList<>()).add(new Object[] {bridge, index});
    }

    /** Sets the player up past the key check, from the config the SDK handed to setup(). */
    public void completeSetup() {
        page.thread.execute(() -> {
            setUp = true;
            trigger("ready", object("setupTime", 0));
            if (config != null && config.optJSONArray("playlist") != null) {
                load(config.optJSONArray("playlist").toString());
            }
            for (Object[] call : new ArrayList<>(pending)) {
                api((String) call[0], (Object[]) call[1]);
            }
            pending.clear();
        });
    }

    void api(String method, Object[] args) {
        if (method.equals("setup")) {
            try {
                config = new JSONObject((String) args[0]);
            } catch (JSONException e) {
                config = new JSONObject();
            }
            if (!reportedEdition.equals("invalid")) {
                completeSetup(); // a key of a valid edition passes the core's check
                return;
            }
            setupRefused = true;
            JSONObject error = object("message", "Invalid license key");
            put(error, "code", 100011);
            trigger("setupError", error);
            return;
        }
        if (!setUp) {
            pending.add(new Object[] {method, args}); // calls wait for the player to be set up
            return;
        }
        switch (method) {
            case "load":
                load((String) args[0]);
                break;
            case "play":
                if (index >= 0) {
                    if (!itemLoaded) {
                        loadItem(index);
                    }
                    page.call(PROVIDER, "play");
                }
                break;
            case "pause":
                page.call(PROVIDER, "pause");
                break;
            case "stop":
                page.call(PROVIDER, "stop");
                unload();
                break;
            case "seek":
                JSONObject seek = object("position", lastPosition);
                put(seek, "offset", args[0]);
                trigger("seek", seek);
                page.call(PROVIDER, "seek", args[0]);
                break;
            case "setFullscreen":
                page.call(PROVIDER, "setFullscreen", args[0]);
                trigger("fullscreen", object("fullscreen", args[0]));
                break;
            case "setControls":
                trigger("controls", object("controls", args[0]));
                break;
            case "setMute":
                page.call(PROVIDER, "mute", args[0]);
                trigger("mute", object("mute", args[0]));
                break;
            case "setCurrentQuality":
                page.call(PROVIDER, "setCurrentQuality", args[0]);
                quality = ((Number) args[0]).intValue();
                trigger("levelsChanged", object("currentQuality", quality));
                break;
            case "setCurrentAudioTrack":
                page.call(PROVIDER, "setCurrentAudioTrack", args[0]);
                trigger("audioTrackChanged", object("currentTrack", args[0]));
                break;
            case "setCurrentCaptions":
                page.call(PROVIDER, "setSubtitlesTrack", args[0]);
                trigger("captionsChanged", object("track", args[0]));
                break;
            case "setPlaybackRate":
                page.call(PROVIDER, "setPlaybackRate", args[0]);
                break;
            case "trigger":
                triggers.add(args[0] + " " + args[1]);
                break;
            case "setViewable":
                trigger("viewable", object("viewable", Boolean.TRUE.equals(args[0]) ? 1 : 0));
                break;
            case "startTimers":
                startTicking();
                break;
            default:
                break; // other calls change nothing the SDK listens to
        }
    }

    private void load(String items) {
        try {
            playlist = items.trim().startsWith("[") ? new JSONArray(items) : new JSONArray().put(new JSONObject(items));
        } catch (JSONException e) {
            return;
        }
        trigger("playlist", object("playlist", playlist));
        loadItem(0);
    }

    private void loadItem(int i) {
        JSONObject item = playlist.optJSONObject(i);
        if (item == null) {
            return;
        }
        index = i;
        JSONObject event = object("index", i);
        put(event, "item", item);
        trigger("playlistItem", event);
        tracksListed = false;
        quality = 0;
        String file = item.optString("file");
        String type = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "mp4";
        type = type.equals("m3u8") ? "hls" : type;
        JSONObject headers = item.optJSONObject("httpheaders");
        page.call(PROVIDER, "load", providerId, file, type, item.toString(), headers == null ? "undefined" : headers.toString(),
                false, (float) item.optDouble("starttime", -1), false, 1f);
        itemLoaded = true;
    }

    /** What the provider tells the core: jwTriggerEvent(name, providerId, ...). */
    void providerEvent(Object[] args) {
        if (args.length < 2 || !(args[0] instanceof String) || !itemLoaded) {
            return; // after stop() the provider's late reports are no longer heard
        }
        switch ((String) args[0]) {
            case "state":
                setState(String.valueOf(args[2]).toLowerCase(Locale.US));
                break;
            case "time":
                time(String.valueOf(args[2]));
                break;
            case "seeked":
                trigger("seeked", object("position", args[2]));
                break;
            case "error":
                // The failed item's own time (no old duration), then the core stops as stop() does.
                time(String.valueOf(page.call(PROVIDER, "getWebTickData")));
                unload();
                JSONObject error = object("message", args[2]);
                put(error, "requestId", args.length > 3 ? args[3] : -1);
                trigger("error", error);
                break;
            case "playbackRateChanged":
                trigger("playbackRateChanged", object("playbackRate", args[2]));
                break;
            default:
                break; // itemLoaded, seekable range: no event of their own
        }
    }

    /** Leaves the item: no ticks, the provider's later reports unheard, state idle. */
    private void unload() {
        itemLoaded = false;
        ticking = false;
        setState("idle");
    }

    private void setState(String newState) {
        if (newState.equals(state)) {
            return;
        }
        String oldState = state;
        state = newState;
        JSONObject change = object("oldstate", oldState);
        put(change, "newstate", newState);
        switch (newState) {
            case "playing":
                trigger("play", change);
                if (!tracksListed) {
                    tracksListed = true;
                    listTracks();
                }
                break;
            case "paused":
                trigger("pause", change);
                break;
            case "buffering":
                trigger("buffer", change);
                break;
            case "complete":
                ticking = false;
                trigger("complete", change);
                if (index == playlist.length() - 1) {
                    trigger("playlistComplete", new JSONObject());
                }
                break;
            default:
                trigger("idle", change);
        }
    }

    /** The levels, audio tracks and captions of the item now playing. */
    private void listTracks() {
        try {
            JSONObject levels = object("levels", new JSONArray(String.valueOf(page.call(PROVIDER, "getQualityLevels"))));
            trigger("levels", put(levels, "currentQuality", quality));
            JSONObject audio = object("tracks", new JSONArray(String.valueOf(page.call(PROVIDER, "getAudioTracks"))));
            trigger("audioTracks", put(audio, "currentTrack", page.call(PROVIDER, "getCurrentAudioTrack")));
        } catch (JSONException e) {
            return; // the page is going away
        }
        JSONArray captions = new JSONArray().put(put(object("id", "off"), "label", "Off"));
        JSONArray tracks = playlist.optJSONObject(index).optJSONArray("tracks");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject track = tracks.optJSONObject(i);
            if (track.optString("kind", "captions").equals("captions")) {
                captions.put(put(object("id", track.optString("file")), "label", track.optString("label")));
            }
        }
        trigger("captionsList", put(object("tracks", captions), "track", 0));
    }

    private void startTicking() {
        if (!ticking) {
            ticking = true;
            page.schedule(this::tick, 0);
        }
    }

    private void tick() {
        if (!ticking) {
            return;
        }
        if (state.equals("playing")) {
            Object data = page.call(PROVIDER, "getWebTickData");
            if (data == null) {
                return; // the page is going away
            }
            time((String) data);
        }
        Object interval = page.call(PROVIDER, "getTickInterval");
        page.schedule(this::tick, interval instanceof Integer ? (Integer) interval : 100);
    }

    private void time(String tickData) {
        try {
            JSONObject tick = new JSONObject(tickData);
            lastPosition = tick.optDouble("position");
            JSONObject time = object("position", lastPosition);
            put(time, "duration", tick.optDouble("duration"));
            put(time, "bufferPercent", tick.optDouble("bufferPercent"));
            trigger("time", time);
        } catch (JSONException e) {
            // not a tick
        }
    }

    /** playerInstance.getSafeRegion(): the whole player, in dp. */
    String safeRegion(WebView view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        JSONObject region = object("x", 0);
        put(region, "y", 0);
        put(region, "width", Math.round(view.getWidth() / metrics.density));
        put(region, "height", Math.round(view.getHeight() / metrics.density));
        return region.toString();
    }

    private void trigger(String event, JSONObject data) {
        List<Object[]> targets = hooks.get(event);
        if (targets != null) {
            for (Object[] target : targets) {
                page.call((String) target[0], "onEvent", target[1], data.toString());
            }
        }
    }

    private static JSONObject object(String name, Object value) {
        return put(new JSONObject(), name, value);
    }

    private static JSONObject put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(name, e);
        }
        return object;
    }
}
