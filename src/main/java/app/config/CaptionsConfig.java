/*
 * Holds the nine optional caption-styling values that PlayerConfig sends under its captions key.
 * Instances come from Builder, either empty or filled from a layout TypedArray, or from the copy
 * constructor. CaptionStyler later overwrites the public fields directly. toJson writes only the
 * fields that are non-null, so null consistently means not set.
 */
package app.config;

import android.content.res.TypedArray;

import app.player.advertising.JsonConvertible;
import app.resources.ResourceIds;
import common.util.TypedArrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptionsConfig implements JsonConvertible {
    /**
     * Boxed and String types let null stand for unset; a primitive field would always be
     * serialized.
     */
    public String  color;
    public Integer fontSize;
    public String  fontFamily;
    public Integer fontOpacity;
    public String  backgroundColor;
    public Integer backgroundOpacity;
    public String  edgeStyle;
    public String  windowColor;
    public Integer windowOpacity;

    //region Constructors

    private CaptionsConfig(final Builder builder) {
        super();
        this.color = builder.color;
        this.fontSize = builder.fontSize;
        this.fontFamily = builder.fontFamily;
        this.fontOpacity = builder.fontOpacity;
        this.backgroundColor = builder.backgroundColor;
        this.backgroundOpacity = builder.backgroundOpacity;
        this.edgeStyle = builder.edgeStyle;
        this.windowColor = builder.windowColor;
        this.windowOpacity = builder.windowOpacity;
    }


    /**
     * Copies field by field. All values are Strings or Integers, which are immutable, so the copy
     * and the original can be edited independently; PlayerConfig's copy constructor relies on
     * this.
     */
    public CaptionsConfig(CaptionsConfig other) {
        this.color = other.color;
        this.fontSize = other.fontSize;
        this.fontFamily = other.fontFamily;
        this.fontOpacity = other.fontOpacity;
        this.backgroundColor = other.backgroundColor;
        this.backgroundOpacity = other.backgroundOpacity;
        this.edgeStyle = other.edgeStyle;
        this.windowColor = other.windowColor;
        this.windowOpacity = other.windowOpacity;
    }

    //endregion

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        public String  color;
        public Integer fontSize;
        public String  fontFamily;
        public Integer fontOpacity;
        public String  backgroundColor;
        public Integer backgroundOpacity;
        public String  edgeStyle;
        public String  windowColor;
        public Integer windowOpacity;

        /**
         * Leaves every field null, so the built config serializes to an empty object;
         * CaptionStyler uses this when a player config has no captions.
         */
        public Builder() {
        }

        /**
         * TypedArray.getString returns null for attributes absent from the layout, so unset string
         * attributes stay unset here.
         */
        public Builder(TypedArray attributes) {
            final int CaptionsColor = ResourceIds.JWPlayerView_jw_captions_color;
            this.color = attributes.getString(CaptionsColor);
            final int CaptionsFontSize = ResourceIds.JWPlayerView_jw_captions_fontSize;
            this.fontSize = TypedArrays.getInteger(attributes, CaptionsFontSize);
            final int CaptionsFontFamily = ResourceIds.JWPlayerView_jw_captions_fontFamily;
            this.fontFamily = attributes.getString(CaptionsFontFamily);
            final int CaptionsFontOpacity = ResourceIds.JWPlayerView_jw_captions_fontOpacity;
            this.fontOpacity = TypedArrays.getInteger(attributes, CaptionsFontOpacity);
            final int CaptionsBackgroundColor = ResourceIds.JWPlayerView_jw_captions_backgroundColor;
            this.backgroundColor = attributes.getString(CaptionsBackgroundColor);
            final int CaptionsBackgroundOpacity = ResourceIds.JWPlayerView_jw_captions_backgroundOpacity;
            this.backgroundOpacity = TypedArrays.getInteger(attributes, CaptionsBackgroundOpacity);
            final int CaptionsEdgeStyle = ResourceIds.JWPlayerView_jw_captions_edgeStyle;
            this.edgeStyle = attributes.getString(CaptionsEdgeStyle);
            final int CaptionsWindowColor = ResourceIds.JWPlayerView_jw_captions_windowColor;
            this.windowColor = attributes.getString(CaptionsWindowColor);
            final int CaptionsWindowOpacity = ResourceIds.JWPlayerView_jw_captions_windowOpacity;
            this.windowOpacity = TypedArrays.getInteger(attributes, CaptionsWindowOpacity);
        }

        public CaptionsConfig build() {
            // Reads the builder's fields at call time, so later changes to the builder do not
            // reach a config that is already built.
            return new CaptionsConfig(this);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            // putOpt skips null values, so with only fontSize set to 21 the output is
            // {"fontSize":21}.
            object.putOpt("color", this.color);
            object.putOpt("fontSize", this.fontSize);
            object.putOpt("fontFamily", this.fontFamily);
            object.putOpt("fontOpacity", this.fontOpacity);
            object.putOpt("backgroundColor", this.backgroundColor);
            object.putOpt("backgroundOpacity", this.backgroundOpacity);
            object.putOpt("edgeStyle", this.edgeStyle);
            object.putOpt("windowColor", this.windowColor);
            object.putOpt("windowOpacity", this.windowOpacity);
        } catch (final JSONException e) {
            // On a JSONException the object built so far is returned.
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
