/*
 * Holds the optional related-content settings that PlayerConfig sends under its related key.
 * Builder reads them from layout attributes, and the package-private constructor takes that
 * Builder. The copy constructor serves PlayerConfig's copy, and toJson writes only the non-null
 * fields.
 */
package app.config;

import android.content.res.TypedArray;

import app.player.advertising.JsonConvertible;
import app.resources.ResourceIds;
import common.util.TypedArrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedConfig implements JsonConvertible {
    public String  file;
    public String  displayMode;
    public String  onComplete;
    public String  onClick;
    public Integer autoplayTimer;
    public String  autoplayMessage;

    /**
     * Package-private; PlayerConfig.Builder is the caller that passes in a Builder.
     */
    RelatedConfig(final Builder builder) {
        super();
        this.file = builder.file;
        this.displayMode = builder.displayMode;
        this.onComplete = builder.onComplete;
        this.onClick = builder.onClick;
        this.autoplayTimer = builder.autoplayTimer;
        this.autoplayMessage = builder.autoplayMessage;
    }


    /**
     * Copies immutable String and Integer values, so the two configs are independent.
     */
    public RelatedConfig(RelatedConfig other) {
        this.file = other.file;
        this.displayMode = other.displayMode;
        this.onComplete = other.onComplete;
        this.onClick = other.onClick;
        this.autoplayTimer = other.autoplayTimer;
        this.autoplayMessage = other.autoplayMessage;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        public String  file;
        public String  displayMode;
        public String  onComplete;
        public String  onClick;
        public Integer autoplayTimer;
        public String  autoplayMessage;

        /**
         * Unset string attributes come back null from TypedArray.getString and stay unset.
         */
        public Builder(TypedArray attributes) {
            final int RelatedFile = ResourceIds.JWPlayerView_jw_related_file;
            this.file = attributes.getString(RelatedFile);
            final int RelatedDisplayMode = ResourceIds.JWPlayerView_jw_related_displayMode;
            this.displayMode = attributes.getString(RelatedDisplayMode);
            final int RelatedOnComplete = ResourceIds.JWPlayerView_jw_related_onComplete;
            this.onComplete = attributes.getString(RelatedOnComplete);
            final int RelatedOnClick = ResourceIds.JWPlayerView_jw_related_onClick;
            this.onClick = attributes.getString(RelatedOnClick);
            final int RelatedAutoPlayTimer = ResourceIds.JWPlayerView_jw_related_autoplayTimer;
            this.autoplayTimer = TypedArrays.getInteger(attributes, RelatedAutoPlayTimer);
            final int RelatedAutoPlayMessage = ResourceIds.JWPlayerView_jw_related_autoplayMessage;
            this.autoplayMessage = attributes.getString(RelatedAutoPlayMessage);
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject $ = new JSONObject();

        try {
            // The JSON keys do not all match the field names. displayMode keeps camel case, while
            // oncomplete, onclick, autoplaytimer and autoplaymessage are lowercase, so renaming a
            // field must not change its key.
            $.putOpt("file", this.file);
            $.putOpt("displayMode", this.displayMode);
            $.putOpt("oncomplete", this.onComplete);
            $.putOpt("onclick", this.onClick);
            $.putOpt("autoplaytimer", this.autoplayTimer);
            $.putOpt("autoplaymessage", this.autoplayMessage);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // With every field null this is {}, which PlayerConfig.toJson leaves out.
        return $;
    }

    @Override
    public final String toString() {
        // Returns the JSON text, for example {"autoplaytimer":10} when only autoplayTimer is 10.
        return toJson().toString();
    }
}
