/*
 * Plain audio track record that writes itself into a JSON object for the page.
 */
package b.player.core.model.audio;

import app.player.advertising.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An audio track of the current item, as the provider reports it to the page.
 */
public class AudioTrack implements JsonConvertible {
    public String name;
    public String language;
    public String codec;
    public boolean defaultTrack;
    public boolean autoSelect;

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so an unset name, language or codec leaves its key out,
            // while the two flags are always written.
            json.putOpt("name", name);
            json.putOpt("language", language);
            json.putOpt("codec", codec);
            json.put("defaulttrack", defaultTrack);
            json.put("autoselect", autoSelect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
