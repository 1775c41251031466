/*
 * Sends small JSON payloads, one key each, to the player script through the host's scriptApi as
 * the 'mobile-sdk-lt' event. Each send method checks its input, builds the object and passes it to
 * sendPayload, which does nothing while no host is set.
 */
package player.metrics;

import player.bridge.EventBridge;
import player.bridge.PlayerHost;
import player.bridge.PlayerView;
import player.bridge.ScriptApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetricsReporter {

    public PlayerHost player;

    public final void sendPayload(JSONObject payload) {
        // The host is cast to PlayerView, so any other PlayerHost implementation fails with
        // ClassCastException.
        PlayerHost host = this.player;
        if (host != null) {
            String str = payload.toString();
            ((PlayerView) host).scriptApi.trigger("'mobile-sdk-lt'", str);
        }
    }

    /**
     * Accepts only 0 or 1 under key o and throws IllegalArgumentException otherwise;
     * OrientationListener calls this with each new value it computes.
     */
    public final void sendOrientation(int mode) {
        if (mode < 0 || mode > 1) {
            throw new IllegalArgumentException("Invalid Orientation supplied: " + mode);
        } else {
            JSONObject payload = new JSONObject();
            try {
                payload.put("o", mode);
                sendPayload(payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean goes out as 1 or 0 under cs.
     */
    public final void sendCaptions(boolean mode) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("cs", mode ? 1 : 0);
            sendPayload(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts 0 to 3 inclusive under key cx; a value such as 4 or -1 throws before anything is
     * sent.
     */
    public final void sendConnectionType(int connection) {
        if (connection < 0 || connection > 3) {
            throw new IllegalArgumentException("Invalid Connection Type supplied: " + connection);
        } else {
            JSONObject payload = new JSONObject();
            try {
                payload.put("cx", connection);
                sendPayload(payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
