/*
 * Re-exports the generated R.styleable entries of the player view under one class, so other code
 * can read its layout attributes without importing R. Every field is copied from R when this class
 * is initialised. The int[] holds attribute ids in declaration order, and every other field is a
 * position in that array, not an attribute id. Adding an attribute means declaring it in the
 * styleable and adding a field here with the same generated name: styleable name, underscore,
 * attribute name.
 */
package app.resources;

import com.ai.voa.R;

/**
 * Indices of the JWPlayerView layout attributes (res/values/attrs_player.xml) that the
 * app.config builders read from the view's TypedArray.
 */
public final class ResourceIds {
    /**
     * Pass this array to Context.obtainStyledAttributes(attrs, JWPlayerView) to get the TypedArray
     * that the indices below refer to. The array object is shared, so writing into it would change
     * every later lookup.
     */
    public static final int[] JWPlayerView = R.styleable.JWPlayerView;
    /**
     * These indices are meaningful only for a TypedArray built from JWPlayerView, never one from
     * another styleable. The fields are kept in alphabetical order, so a new one goes in its
     * sorted place.
     */
    public static final int JWPlayerView_jw_allow_cross_protocol_redirects = R.styleable.JWPlayerView_jw_allow_cross_protocol_redirects;
    /**
     * Example: with a = obtainStyledAttributes(attrs, JWPlayerView),
     * a.getBoolean(JWPlayerView_jw_autostart, false) returns the tag's jw_autostart value, or
     * false when the tag leaves it out. Call a.recycle() once every value has been read.
     */
    public static final int JWPlayerView_jw_autostart = R.styleable.JWPlayerView_jw_autostart;
    /**
     * The captions indices work like the rest. Each is read on its own, and an attribute absent
     * from the XML yields whatever default the reading call supplies.
     */
    public static final int JWPlayerView_jw_captions_backgroundColor = R.styleable.JWPlayerView_jw_captions_backgroundColor;
    public static final int JWPlayerView_jw_captions_backgroundOpacity = R.styleable.JWPlayerView_jw_captions_backgroundOpacity;
    public static final int JWPlayerView_jw_captions_color = R.styleable.JWPlayerView_jw_captions_color;
    public static final int JWPlayerView_jw_captions_edgeStyle = R.styleable.JWPlayerView_jw_captions_edgeStyle;
    public static final int JWPlayerView_jw_captions_fontFamily = R.styleable.JWPlayerView_jw_captions_fontFamily;
    public static final int JWPlayerView_jw_captions_fontOpacity = R.styleable.JWPlayerView_jw_captions_fontOpacity;
    public static final int JWPlayerView_jw_captions_fontSize = R.styleable.JWPlayerView_jw_captions_fontSize;
    public static final int JWPlayerView_jw_captions_windowColor = R.styleable.JWPlayerView_jw_captions_windowColor;
    public static final int JWPlayerView_jw_captions_windowOpacity = R.styleable.JWPlayerView_jw_captions_windowOpacity;
    public static final int JWPlayerView_jw_controls = R.styleable.JWPlayerView_jw_controls;
    public static final int JWPlayerView_jw_display_description = R.styleable.JWPlayerView_jw_display_description;
    public static final int JWPlayerView_jw_display_title = R.styleable.JWPlayerView_jw_display_title;
    public static final int JWPlayerView_jw_file = R.styleable.JWPlayerView_jw_file;
    public static final int JWPlayerView_jw_image = R.styleable.JWPlayerView_jw_image;
    /**
     * The logo indices sit together, as do the nextUp, related, sharing and skin groups below.
     * Nothing ties a group together, so one attribute can be set without the others.
     */
    public static final int JWPlayerView_jw_logo_file = R.styleable.JWPlayerView_jw_logo_file;
    public static final int JWPlayerView_jw_logo_hide = R.styleable.JWPlayerView_jw_logo_hide;
    public static final int JWPlayerView_jw_logo_link = R.styleable.JWPlayerView_jw_logo_link;
    public static final int JWPlayerView_jw_logo_margin = R.styleable.JWPlayerView_jw_logo_margin;
    public static final int JWPlayerView_jw_logo_position = R.styleable.JWPlayerView_jw_logo_position;
    public static final int JWPlayerView_jw_mute = R.styleable.JWPlayerView_jw_mute;
    public static final int JWPlayerView_jw_nextUpDisplay = R.styleable.JWPlayerView_jw_nextUpDisplay;
    public static final int JWPlayerView_jw_nextUpOffset = R.styleable.JWPlayerView_jw_nextUpOffset;
    public static final int JWPlayerView_jw_nextUpOffsetPercentage = R.styleable.JWPlayerView_jw_nextUpOffsetPercentage;
    public static final int JWPlayerView_jw_preload = R.styleable.JWPlayerView_jw_preload;
    public static final int JWPlayerView_jw_related_autoplayMessage = R.styleable.JWPlayerView_jw_related_autoplayMessage;
    public static final int JWPlayerView_jw_related_autoplayTimer = R.styleable.JWPlayerView_jw_related_autoplayTimer;
    public static final int JWPlayerView_jw_related_displayMode = R.styleable.JWPlayerView_jw_related_displayMode;
    public static final int JWPlayerView_jw_related_file = R.styleable.JWPlayerView_jw_related_file;
    public static final int JWPlayerView_jw_related_onClick = R.styleable.JWPlayerView_jw_related_onClick;
    public static final int JWPlayerView_jw_related_onComplete = R.styleable.JWPlayerView_jw_related_onComplete;
    public static final int JWPlayerView_jw_repeat = R.styleable.JWPlayerView_jw_repeat;
    public static final int JWPlayerView_jw_sharing_code = R.styleable.JWPlayerView_jw_sharing_code;
    public static final int JWPlayerView_jw_sharing_heading = R.styleable.JWPlayerView_jw_sharing_heading;
    public static final int JWPlayerView_jw_sharing_link = R.styleable.JWPlayerView_jw_sharing_link;
    public static final int JWPlayerView_jw_skin_controlbar_background = R.styleable.JWPlayerView_jw_skin_controlbar_background;
    public static final int JWPlayerView_jw_skin_controlbar_icons = R.styleable.JWPlayerView_jw_skin_controlbar_icons;
    public static final int JWPlayerView_jw_skin_controlbar_iconsActive = R.styleable.JWPlayerView_jw_skin_controlbar_iconsActive;
    public static final int JWPlayerView_jw_skin_controlbar_text = R.styleable.JWPlayerView_jw_skin_controlbar_text;
    public static final int JWPlayerView_jw_skin_menus_background = R.styleable.JWPlayerView_jw_skin_menus_background;
    public static final int JWPlayerView_jw_skin_menus_text = R.styleable.JWPlayerView_jw_skin_menus_text;
    public static final int JWPlayerView_jw_skin_menus_textActive = R.styleable.JWPlayerView_jw_skin_menus_textActive;
    public static final int JWPlayerView_jw_skin_name = R.styleable.JWPlayerView_jw_skin_name;
    public static final int JWPlayerView_jw_skin_timeslider_progress = R.styleable.JWPlayerView_jw_skin_timeslider_progress;
    public static final int JWPlayerView_jw_skin_timeslider_rail = R.styleable.JWPlayerView_jw_skin_timeslider_rail;
    public static final int JWPlayerView_jw_skin_tooltips_background = R.styleable.JWPlayerView_jw_skin_tooltips_background;
    public static final int JWPlayerView_jw_skin_tooltips_text = R.styleable.JWPlayerView_jw_skin_tooltips_text;
    public static final int JWPlayerView_jw_skin_url = R.styleable.JWPlayerView_jw_skin_url;
    /**
     * Instead of testing every index here, TypedArray.getIndexCount() with getIndex(i) walks only
     * the attributes actually set in the XML.
     */
    public static final int JWPlayerView_jw_stretching = R.styleable.JWPlayerView_jw_stretching;
}
