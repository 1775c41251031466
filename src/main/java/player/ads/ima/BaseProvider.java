/*
 * Shared base for player providers: it keeps the load state (provider id, URL, autoplay flag,
 * stream-type code and request headers) and gives no-op or neutral defaults for most of
 * PlayerProvider. Subclasses supply the three millisecond position and duration getters, and the
 * JS getters and getWebTickData turn those into seconds for the web side. load must run before
 * url, streamType or headers hold anything.
 */
package player.ads.ima;

import app.config.PlayerConfig;
import player.bridge.PlayerHost;
import playlist.model.PlaylistSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseProvider implements PlayerProvider {

    public PlayerHost host;
    public String providerId;
    public String url;
    /**
     * Scheme kept from the last absolute http or https URL, and used to complete protocol-relative
     * URLs passed to later load calls.
     */
    public String protocolPrefix = "http:";
    public boolean autoPlay;
    public int streamType;

    /**
     * Null unless the last load got a sidecar that parsed as a JSON object; then it holds that
     * object's keys and values as strings.
     */
    public Map<String, String> headers;
    public PlayerConfig config;

    public BaseProvider(PlayerConfig config) {
        this.config = config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    public abstract long getPositionMs();

    public abstract long getDurationMs();

    public abstract long getCurrentPositionMs();

    @Override
    public boolean isAudioFile() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public float getPositionJS() {
        // Milliseconds become seconds as a float, so 1500 ms gives 1.5.
        return getPositionMs() / 1000F;
    }

    @Override
    public float getCurrentPositionJS() {
        return getCurrentPositionMs() / 1000F;
    }

    @Override
    public float getDurationJS() {
        return getDurationMs() / 1000F;
    }

    @Override
    public void seek(float value) {
    }

    @Override
    public String getWebTickData() {
        // Built by string concatenation into a JSON object; providerId goes inside quotes, so a
        // null id appears as the quoted text null.
        return "{\"bufferPercent\":" + getBufferPercentage()
                + ",\"position\":" + getPositionJS()
                + ",\"currentTime\":" + getCurrentPositionJS()
                + ",\"duration\":" + getDurationJS()
                + ",\"providerId\":\"" + providerId + "\""
                + "}";
    }

    @Override
    public final int getTickInterval() {
        return 100;
    }

    @Override
    public void setPlaybackRate(float value) {
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public void load(
            String providerId,
            String url,
            String type,
            String itemJson,
            String sidecar,
            boolean autoPlay,
            float playbackTime,
            boolean playLoop,
            float playbackRate
    ) {
        this.providerId = providerId;
        // maps the media type to the stream type code
        switch (type.toLowerCase()) {
            // Matching is on the lower-cased type, so "MPD" and "mpd" give the same code.
            case "mpd":
            case "application/dash+xml": {
                streamType = 1;
                break;
            }
            case "hls":
            case "application/x-mpegurl": {
                streamType = 2;
                break;
            }
            case "ism": {
                streamType = 0;
                break;
            }
            // Any type not listed above, including an empty string, gets code 3.
            default: {
                streamType = 3;
                break;
            }
        }

        if (url.startsWith("//")) {
            url = protocolPrefix + url;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            protocolPrefix = url.substring(0, url.indexOf("://") + 1);
        }
        this.url = url;

        this.autoPlay = autoPlay;

        // The string "undefined" counts the same as null and leaves no headers.
        if (sidecar == null || sidecar.equals("undefined")) {
            headers = null;
        } else {
            // Cleared first so that a parse failure leaves null instead of the previous load's
            // headers.
            headers = null;
            try {
                JSONObject headerMap = new JSONObject(sidecar);

                headers = new HashMap<>();

                Iterator<String> iterator = headerMap.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    final String value = headerMap.getString(key);

                    headers.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void mute(boolean state) {
    }

    @Override
    public String getAudioTracks() {
        return "[]";
    }

    @Override
    public int getCurrentAudioTrack() {
        return 0;
    }

    @Override
    public String getQualityLevels() {
        return "[]";
    }

    @Override
    public boolean supports(String str) {
        try {
            // True only when the text parses as JSON and PlaylistSource.parse finds a playlist;
            // unparsable text logs the exception and returns false.
            return PlaylistSource.parse(new JSONObject(str)).playlist != null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
