/*
 * Holds the optional logo settings that PlayerConfig sends under its logo key.
 * PlayerConfig.Builder reads them from layout attributes through Builder and passes that Builder
 * to the public constructor. The copy constructor serves PlayerConfig's copy, and toJson writes
 * only the non-null fields.
 */
package app.config;

import android.content.res.TypedArray;

import app.player.advertising.JsonConvertible;
import app.resources.ResourceIds;
import common.util.TypedArrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoConfig implements JsonConvertible {
    public String  file;
    public Boolean hide;
    public String  link;
    public Integer margin;
    public String  position;

    /**
     * Takes the Builder directly, because Builder has no build method.
     */
    public LogoConfig(final Builder builder) {
        super();
        this.file = builder.file;
        this.hide = builder.hide;
        this.link = builder.link;
        this.margin = builder.margin;
        this.position = builder.position;
    }


    /**
     * Copies immutable String, Boolean and Integer values, so edits to either config stay
     * separate.
     */
    public LogoConfig(LogoConfig other) {
        this.file = other.file;
        this.hide = other.hide;
        this.link = other.link;
        this.margin = other.margin;
        this.position = other.position;
    }

    public static class Builder {
        public String  file;
        public Boolean hide;
        public String  link;
        public Integer margin;
        public String  position;

        /**
         * TypedArray.getString returns null for unset attributes, leaving those fields null.
         */
        public Builder(TypedArray attributes) {
            final int LogoFile = ResourceIds.JWPlayerView_jw_logo_file;
            this.file = attributes.getString(LogoFile);
            final int LogoHide = ResourceIds.JWPlayerView_jw_logo_hide;
            this.hide = TypedArrays.getBoolean(attributes, LogoHide);
            final int LogoLink = ResourceIds.JWPlayerView_jw_logo_link;
            this.link = attributes.getString(LogoLink);
            final int LogoMargin = ResourceIds.JWPlayerView_jw_logo_margin;
            this.margin = TypedArrays.getInteger(attributes, LogoMargin);
            final int LogoPosition = ResourceIds.JWPlayerView_jw_logo_position;
            this.position = attributes.getString(LogoPosition);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            // Null fields are skipped. If all five are null the result is {}, and
            // PlayerConfig.toJson then drops the logo key.
            object.putOpt("file", this.file);
            object.putOpt("hide", this.hide);
            object.putOpt("link", this.link);
            object.putOpt("margin", this.margin);
            object.putOpt("position", this.position);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
