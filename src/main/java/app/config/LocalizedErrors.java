/*
 * Builds the localized error-message table that PlayerConfig.toConfigString embeds under intl.
 * toJson looks up six error strings through a weakly held Context and nests them as {language:
 * {errors: {errorName: message}}}. If the Context has been collected, or a JSON error occurs, it
 * returns an empty object instead.
 */
package app.config;

import android.content.Context;

import app.player.advertising.JsonConvertible;
import app.playback.PlaybackError;
import app.resources.StringResources;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalizedErrors implements JsonConvertible {
    /**
     * Held weakly, so this object does not keep the Context alive; every toJson call must recheck
     * it.
     */
    public final WeakReference<Context> contextRef;

    public LocalizedErrors(final Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject $;
        final Context context;

        try {
            if ((context = contextRef.get()) != null) {
                $ = new JSONObject();
                // The default locale's language code, for example fr for a French locale, becomes
                // the top-level key.
                String language = Locale.getDefault().getLanguage();
                JSONObject temp0 = new JSONObject();
                JSONObject temp1 = new JSONObject();

                // Keys are enum constant names such as badConnection. value turns an empty string
                // into null, and JSONObject.put with a null value removes the key, so empty
                // messages are left out.
                temp1.put(PlaybackError.badConnection.name(), value(context.getString(StringResources.jw_error_bad_connection)));
                temp1.put(PlaybackError.cantLoadPlayer.name(), value(context.getString(StringResources.jw_error_cant_load_player)));
                temp1.put(PlaybackError.cantPlayVideo.name(), value(context.getString(StringResources.jw_error_cant_play_video)));
                temp1.put(PlaybackError.liveStreamDown.name(), value(context.getString(StringResources.jw_error_live_stream_down)));
                temp1.put(PlaybackError.protectedContent.name(), value(context.getString(StringResources.jw_error_protected_content)));
                temp1.put(PlaybackError.technicalError.name(), value(context.getString(StringResources.jw_error_technical_error)));

                temp0.put("errors", temp1);
                $.put(language, temp0);

            } else {
                $ = new JSONObject();
            }

        } catch (final JSONException jsonException) {
            jsonException.getMessage();
            // Any JSON failure discards the partial output and returns an empty object.
            $ = new JSONObject();
        }

        return $;
    }

    private String value(final String str) {
        return str.isEmpty() ? null : str;
    }
}
