/*
 * Holds a player skin as a name, a url and eleven more strings that fall into four groups: control
 * bar, time slider, menus and tooltips. Values come either from an Android TypedArray through the
 * nested Attributes class or from another SkinConfig, and both constructors copy every field one
 * to one. toJson turns the flat fields into a nested JSON object. It adds a group only when at
 * least one of that group's fields is set, so a skin with nothing set serializes to an empty
 * object.
 */
package app.config;

import android.content.res.TypedArray;

import app.player.advertising.JsonConvertible;
import app.resources.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinConfig implements JsonConvertible {

    /**
     * Any of these fields may be null, meaning not set; toJson leaves null fields out of the JSON.
     */
    public String name;
    public String url;
    public String controlBarText;
    public String controlBarIcons;
    public String controlBarIconsActive;
    public String controlBarBackground;
    public String timeSliderProgress;
    public String timeSliderRail;
    public String menusText;
    public String menusTextActive;
    public String menusBackground;
    public String tooltipsText;
    public String tooltipsBackground;

    /**
     * Reads the skin values from a styled attribute array into the same thirteen fields that
     * SkinConfig copies from it.
     */
    public static class Attributes {
        public String name;
        public String url;
        public String controlBarText;
        public String controlBarIcons;
        public String controlBarIconsActive;
        public String controlBarBackground;
        public String timeSliderProgress;
        public String timeSliderRail;
        public String menusText;
        public String menusTextActive;
        public String menusBackground;
        public String tooltipsText;
        public String tooltipsBackground;
        /**
         * TypedArray.getString returns null for an attribute the layout did not give, so any field
         * here can stay null. This constructor only reads the array and does not recycle it.
         */
        public Attributes(TypedArray array) {
            name = array.getString(ResourceIds.JWPlayerView_jw_skin_name);
            url = array.getString(ResourceIds.JWPlayerView_jw_skin_url);
            controlBarText = array.getString(ResourceIds.JWPlayerView_jw_skin_controlbar_text);
            controlBarIcons = array.getString(ResourceIds.JWPlayerView_jw_skin_controlbar_icons);
            controlBarIconsActive = array.getString(ResourceIds.JWPlayerView_jw_skin_controlbar_iconsActive);
            controlBarBackground = array.getString(ResourceIds.JWPlayerView_jw_skin_controlbar_background);
            timeSliderProgress = array.getString(ResourceIds.JWPlayerView_jw_skin_timeslider_progress);
            timeSliderRail = array.getString(ResourceIds.JWPlayerView_jw_skin_timeslider_rail);
            menusText = array.getString(ResourceIds.JWPlayerView_jw_skin_menus_text);
            menusTextActive = array.getString(ResourceIds.JWPlayerView_jw_skin_menus_textActive);
            menusBackground = array.getString(ResourceIds.JWPlayerView_jw_skin_menus_background);
            tooltipsText = array.getString(ResourceIds.JWPlayerView_jw_skin_tooltips_text);
            tooltipsBackground = array.getString(ResourceIds.JWPlayerView_jw_skin_tooltips_background);
        }
    }

    /**
     * Takes every attribute value unchanged, nulls included.
     */
    public SkinConfig(Attributes attributes) {
        name = attributes.name;
        url = attributes.url;
        controlBarText = attributes.controlBarText;
        controlBarIcons = attributes.controlBarIcons;
        controlBarIconsActive = attributes.controlBarIconsActive;
        controlBarBackground = attributes.controlBarBackground;
        timeSliderProgress = attributes.timeSliderProgress;
        timeSliderRail = attributes.timeSliderRail;
        menusText = attributes.menusText;
        menusTextActive = attributes.menusTextActive;
        menusBackground = attributes.menusBackground;
        tooltipsText = attributes.tooltipsText;
        tooltipsBackground = attributes.tooltipsBackground;
    }

    /**
     * Strings are immutable, so this field-by-field copy gives a config whose later field
     * assignments do not affect the source.
     */
    public SkinConfig(SkinConfig source) {
        name = source.name;
        url = source.url;
        controlBarText = source.controlBarText;
        controlBarIcons = source.controlBarIcons;
        controlBarIconsActive = source.controlBarIconsActive;
        controlBarBackground = source.controlBarBackground;
        timeSliderProgress = source.timeSliderProgress;
        timeSliderRail = source.timeSliderRail;
        menusText = source.menusText;
        menusTextActive = source.menusTextActive;
        menusBackground = source.menusBackground;
        tooltipsText = source.tooltipsText;
        tooltipsBackground = source.tooltipsBackground;
    }

    /**
     * Top-level name and url go in through putOpt, which skips a null value. Example: with only
     * timeSliderRail set, hasTimeSlider is true and the other three flags are false, so the result
     * is a single timeslider object holding only rail.
     */
    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // Each flag decides whether its group object is added at all, so no empty group appears in
        // the output.
        boolean hasControlBar = controlBarText != null ||
                controlBarIcons != null ||
                controlBarIconsActive != null ||
                controlBarBackground != null;
        boolean hasTimeSlider = timeSliderProgress != null || timeSliderRail != null;
        boolean hasMenus = menusText != null || menusTextActive != null || menusBackground != null;
        boolean hasTooltips =  tooltipsText != null || tooltipsBackground != null;
        try {
            object.putOpt("name", name);
            object.putOpt("url", url);
            // Inside a group, putOpt still drops null members, so a group holds only the fields
            // that are set.
            if (hasControlBar) {
                JSONObject controlBar = new JSONObject();
                controlBar.putOpt("text", controlBarText);
                controlBar.putOpt("icons", controlBarIcons);
                controlBar.putOpt("iconsActive", controlBarIconsActive);
                controlBar.putOpt("background", controlBarBackground);
                object.put("controlbar", controlBar);
            }
            if (hasTimeSlider) {
                JSONObject timeSlider = new JSONObject();
                timeSlider.putOpt("progress", timeSliderProgress);
                timeSlider.putOpt("rail", timeSliderRail);
                object.put("timeslider", timeSlider);
            }
            if (hasMenus) {
                JSONObject menus = new JSONObject();
                menus.putOpt("text", menusText);
                menus.putOpt("textActive", menusTextActive);
                menus.putOpt("background", menusBackground);
                object.put("menus", menus);
            }
            if (hasTooltips) {
                JSONObject tooltips = new JSONObject();
                tooltips.putOpt("text", tooltipsText);
                tooltips.putOpt("background", tooltipsBackground);
                object.put("tooltips", tooltips);
            }
            return object;
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and null is returned in place of a
            // partial object, so callers must handle a null result.
            e.printStackTrace();
            return null;
        }
    }
}
