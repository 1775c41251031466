/*
 * Collects every player option and turns it into the JSON configuration text for the player.
 * PlayerConfig.Builder reads the top-level options and the captions, logo, skin, related and
 * sharing sub-configs from a layout TypedArray, and build() wraps them. toConfigString serializes
 * through toJson and adds localized errors and device analytics. The copy constructor rebuilds
 * each nested config with its own copy constructor, the advertising with copy() and the playlist
 * with PlaylistItem.copyList. Boxed fields use null for unset and toJson omits them, while a fixed
 * set of keys, preload, useTextureView and advertising are always written.
 */
package app.config;

import android.content.res.TypedArray;

import player.metrics.DeviceInfo;
import app.ads.vast.AdBase;
import app.ads.vast.AdSystem;
import app.ads.vast.ScheduledAd;
import playlist.model.PlaylistItem;
import app.player.advertising.AdJsonParser;
import app.player.advertising.JsonConvertible;
import app.resources.ResourceIds;
import common.util.TypedArrays;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerConfig implements JsonConvertible {
    public       String              file;
    public       String              image;
    public       Boolean             mute;
    public       Boolean             autostart;
    /**
     * This absolute next-up offset is ignored in toJson whenever nextUpOffsetPercentage is set.
     */
    public       Integer             nextUpOffset;
    public       Integer             nextUpOffsetPercentage;
    public       Boolean             repeat;
    public       Boolean             controls;
    public       Boolean             displayTitle;
    public       Boolean             displayDescription;
    public       String              stretching;
    public       Boolean             nextUpDisplay;
    public       Boolean             preload;
    public       List<PlaylistItem>        playlist;
    public       CaptionsConfig      captions;
    public       LogoConfig          logo;
    public       SkinConfig          skin;
    public       RelatedConfig       related;
    public       SharingConfig       sharing;
    /**
     * When null, toJson writes a default VAST ScheduledAd rather than omitting the advertising
     * key.
     */
    public       AdBase advertising;
    public       Boolean             allowCrossProtocolRedirects;

    /**
     * Primitive, so it is false unless assigned and is always written; the attribute constructor
     * of Builder does not read it.
     */
    public       boolean             useTextureView;

    /**
     * Package-private, so other packages get instances from Builder.build or the copy constructor.
     * The playlist list and the nested configs are shared with the builder, not copied.
     */
    PlayerConfig(final Builder builder) {
        super();
        this.file = builder.file;
        this.image = builder.image;
        this.mute = builder.mute;
        this.autostart = builder.autostart;
        this.nextUpOffset = builder.nextUpOffset;
        this.nextUpOffsetPercentage = builder.nextUpOffsetPercentage;
        this.repeat = builder.repeat;
        this.controls = builder.controls;
        this.displayTitle = builder.displayTitle;
        this.displayDescription = builder.displayDescription;
        this.stretching = builder.stretching;
        this.nextUpDisplay = builder.nextUpDisplay;
        this.preload = builder.preload;
        this.playlist = builder.playlist;
        this.captions = builder.captions;
        this.logo = builder.logo;
        this.skin = builder.skin;
        this.related = builder.related;
        this.sharing = builder.sharing;
        this.advertising = builder.advertising;
        this.allowCrossProtocolRedirects = builder.allowCrossProtocolRedirects;
        this.useTextureView = builder.useTextureView;
    }


    public PlayerConfig(PlayerConfig other) {
        this.file = other.file;
        this.image = other.image;
        this.mute = other.mute;
        this.autostart = other.autostart;
        this.nextUpOffset = other.nextUpOffset;
        this.nextUpOffsetPercentage = other.nextUpOffsetPercentage;
        this.repeat = other.repeat;
        this.controls = other.controls;
        this.displayTitle = other.displayTitle;
        this.displayDescription = other.displayDescription;
        this.stretching = other.stretching;
        this.nextUpDisplay = other.nextUpDisplay;
        this.preload = other.preload;
        // Nested objects are copied rather than shared, so changing the copy's captions or logo,
        // as CaptionStyler does, leaves other untouched.
        this.playlist = PlaylistItem.copyList(other.playlist);
        // A null sub-config stays null in the copy.
        this.captions = other.captions != null ? new CaptionsConfig(other.captions) : null;
        this.logo = other.logo != null ? new LogoConfig(other.logo) : null;
        this.skin = other.skin != null ? new SkinConfig(other.skin) : null;
        this.related = other.related != null ? new RelatedConfig(other.related) : null;
        this.sharing = other.sharing != null ? new SharingConfig(other.sharing) : null;
        this.advertising = other.advertising != null ? other.advertising.copy() : null;
        this.allowCrossProtocolRedirects = other.allowCrossProtocolRedirects;
        this.useTextureView = other.useTextureView;
    }

    /**
     * Builds on toJson and adds the intl and analytics objects. Both arguments must be non-null,
     * because their toJson is called without checks.
     */
    public final String toConfigString(final DeviceInfo deviceInfo, final LocalizedErrors localizedErrors) {

        JSONObject object = toJson();

        try {
            object.put("intl", localizedErrors.toJson());
            object.put("analytics", deviceInfo.toJson());
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public final boolean isMuted() {
        // An unset mute counts as not muted.
        return mute != null ? mute : false;
    }

    public final boolean isControlsEnabled() {
        // Unset controls count as enabled, the opposite default from mute.
        return controls != null ? controls : true;
    }

    @Override
    public final String toString() {
        // Serializes without intl and analytics; toConfigString is the form that includes them.
        return toJson().toString();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // These fixed keys are written on every call regardless of field values, so the result
            // is never empty.
            object.put("mobileSdk", true);
            object.put("backgroundLoading", false);
            object.put("base", ".");
            object.put("sdkplatform", "1");
            object.put("height", "100%");
            object.put("width", "100%");
            object.put("cookies", false);
            object.putOpt("file", this.file);
            object.putOpt("image", this.image);
            object.putOpt("mute", this.mute);
            object.putOpt("autostart", this.autostart);
            // The percentage wins: nextUpOffsetPercentage 25 gives the string "25%". Otherwise the
            // integer nextUpOffset is used, and with both null the key is omitted.
            object.putOpt("nextupoffset", this.nextUpOffsetPercentage == null ? this.nextUpOffset : String.valueOf(this.nextUpOffsetPercentage) + '%');
            object.putOpt("repeat", this.repeat);
            object.putOpt("controls", this.controls);
            object.putOpt("displaytitle", this.displayTitle);
            object.putOpt("displaydescription", this.displayDescription);
            object.putOpt("stretching", this.stretching);
            object.putOpt("nextUpDisplay", this.nextUpDisplay);
            // preload is always present: false gives none, and null or true gives auto.
            object.put("preload", this.preload != null && !this.preload ? "none" : "auto");
            // If the conversion yields null, putOpt leaves out the playlist key.
            object.putOpt("playlist", AdJsonParser.toJsonArray(this.playlist));
            object.put("useTextureView",this.useTextureView);

            // Each sub-config is added only when it is set and its JSON has at least one key, so a
            // sub-config with every field null leaves no empty object behind. The attribute
            // Builder always creates all five, so this check is what keeps unset ones out.
            if (this.captions != null) {
                final JSONObject json = this.captions.toJson();
                if (json.length() > 0) {
                    object.putOpt("captions", json);
                }
            }
            if (this.logo != null) {
                final JSONObject json = this.logo.toJson();
                if (json.length() > 0) {
                    object.putOpt("logo", json);
                }
            }
            if (this.skin != null) {
                final JSONObject json = this.skin.toJson();
                if (json.length() > 0) {
                    object.putOpt("skin", json);
                }
            }
            if (this.related != null) {
                final JSONObject json = this.related.toJson();
                if (json.length() > 0) {
                    object.putOpt("related", json);
                }
            }
            if (this.sharing != null) {
                final JSONObject json = this.sharing.toJson();
                if (json.length() > 0) {
                    object.putOpt("sharing", json);
                }
            }
            // advertising is always present. With no ad config, a VAST ScheduledAd created with a
            // null second argument is serialized instead.
            object.putOpt("advertising", this.advertising != null ? this.advertising.toJson() : new ScheduledAd(AdSystem.VAST, null).toJson());
            // The JSON key differs from the field name, so renaming the field must not change the
            // key.
            object.putOpt("allowCrossProtocolRedirectsSupport", this.allowCrossProtocolRedirects);


        } catch (final JSONException e) {
            // On a JSONException the keys written so far are returned.
            e.printStackTrace();
        }
        return object;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        public       String              file;
        public       String              image;
        public       Boolean             mute;
        public       Boolean             autostart;
        public       Integer             nextUpOffset;
        public       Integer             nextUpOffsetPercentage;
        public       Boolean             repeat;
        public       Boolean             controls;
        public       Boolean             displayTitle;
        public       Boolean             displayDescription;
        public       String              stretching;
        public       Boolean             nextUpDisplay;
        public       Boolean             preload;
        public       List<PlaylistItem>        playlist;
        public       CaptionsConfig      captions;
        public       LogoConfig          logo;
        public       SkinConfig skin;
        public       RelatedConfig       related;
        public       SharingConfig       sharing;
        public       AdBase advertising;
        public       Boolean             allowCrossProtocolRedirects;
        public       boolean             useTextureView;


        /**
         * Fills every option from one attribute array. The five nested configs are always created,
         * even if none of their attributes is set, while the playlist and advertising stay null.
         */
        public Builder(TypedArray attributes) {

            final int File = ResourceIds.JWPlayerView_jw_file;
            this.file = attributes.getString(File);

            final int Image = ResourceIds.JWPlayerView_jw_image;
            this.image = attributes.getString(Image);

            final int Mute = ResourceIds.JWPlayerView_jw_mute;
            this.mute = TypedArrays.getBoolean(attributes, Mute);

            final int Autostart = ResourceIds.JWPlayerView_jw_autostart;
            this.autostart = TypedArrays.getBoolean(attributes, Autostart);

            final int NextUpOffset = ResourceIds.JWPlayerView_jw_nextUpOffset;
            this.nextUpOffset = TypedArrays.getInteger(attributes, NextUpOffset);

            final int NextUpOffsetPercentage = ResourceIds.JWPlayerView_jw_nextUpOffsetPercentage;
            this.nextUpOffsetPercentage = TypedArrays.getInteger(attributes, NextUpOffsetPercentage);

            final int Repeat = ResourceIds.JWPlayerView_jw_repeat;
            this.repeat = TypedArrays.getBoolean(attributes, Repeat);

            final int Controls = ResourceIds.JWPlayerView_jw_controls;
            this.controls = TypedArrays.getBoolean(attributes, Controls);

            final int DisplayTitle = ResourceIds.JWPlayerView_jw_display_title;
            this.displayTitle = TypedArrays.getBoolean(attributes, DisplayTitle);

            final int DisplayDescription = ResourceIds.JWPlayerView_jw_display_description;
            this.displayDescription = TypedArrays.getBoolean(attributes, DisplayDescription);

            final int Stretching = ResourceIds.JWPlayerView_jw_stretching;
            this.stretching = attributes.getString(Stretching);

            final int NextUpDisplay = ResourceIds.JWPlayerView_jw_nextUpDisplay;
            this.nextUpDisplay = TypedArrays.getBoolean(attributes, NextUpDisplay);

            final int Preload = ResourceIds.JWPlayerView_jw_preload;
            this.preload = TypedArrays.getBoolean(attributes, Preload);

            final int AllowCrossProtocolRedirects = ResourceIds.JWPlayerView_jw_allow_cross_protocol_redirects;
            this.allowCrossProtocolRedirects = TypedArrays.getBoolean(attributes, AllowCrossProtocolRedirects);

            this.captions = new CaptionsConfig.Builder(attributes).build();
            // Captions uses its Builder's build. Logo, related and sharing pass a builder to a
            // constructor, and skin takes a SkinConfig.Attributes wrapper.
            this.logo = new LogoConfig(new LogoConfig.Builder(attributes));
            this.skin = new SkinConfig(new SkinConfig.Attributes(attributes));
            this.related = new RelatedConfig(new RelatedConfig.Builder(attributes));
            this.sharing = new SharingConfig(new SharingConfig.Builder(attributes));
        }

        /**
         * The config shares the builder's playlist and nested objects, so two builds from one
         * builder share the same captions, logo, skin, related and sharing instances.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }

    }

}
