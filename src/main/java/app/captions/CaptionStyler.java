/*
 * Overrides the caption styling in a PlayerConfig with the device's accessibility caption
 * preferences from CaptioningManager. applyCaptionStyle does nothing when system captioning is
 * disabled. Otherwise it edits the config's captions object in place, creating it if missing,
 * clears the styling fields, and copies in the foreground, background and window colors, the edge
 * type and the font scale. alphaToPercent turns each color's alpha byte into the 0-100 opacity
 * values. The same PlayerConfig instance is returned either way.
 */
package app.captions;

import android.view.accessibility.CaptioningManager;

import app.config.CaptionsConfig;
import app.config.PlayerConfig;
import common.util.TypedArrays;

public final class CaptionStyler {

    public       CaptioningManager captioningManager;

    public CaptionStyler(final CaptioningManager captioningManager) {
        this.captioningManager = captioningManager;
    }

    // Converts the alpha channel of a 32-bit color to a 0-100 percentage.
    public static int alphaToPercent(int colorInt) {
        // The unsigned shift keeps alpha in 0..255; a signed shift would turn an alpha of 128 or
        // more negative.
        int alpha = (colorInt >>> 24);
        // Integer division truncates: alpha 128 gives 12800 / 255 = 50, and alpha 255 gives 100.
        return alpha * 100 / 255;
    }

    public final PlayerConfig applyCaptionStyle(PlayerConfig playerConfig) {
        if (captioningManager.isEnabled()) {
            CaptionsConfig captions = playerConfig.captions;
            if (captions == null) {
                captions = new CaptionsConfig.Builder().build();
                playerConfig.captions = captions;
            }
            // Clears every styling field except fontFamily. Any property the user style leaves
            // undefined then ends up null and is omitted by CaptionsConfig.toJson, rather than
            // keeping a value from the layout attributes.
            captions.edgeStyle = null;
            captions.backgroundColor = null;
            captions.backgroundOpacity = null;
            captions.windowColor = null;
            captions.windowOpacity = null;
            captions.color = null;
            captions.fontSize = null;
            captions.fontOpacity = null;
            CaptioningManager.CaptionStyle userStyle = captioningManager.getUserStyle();
            if (userStyle.hasForegroundColor()) {
                captions.color = TypedArrays.toColorString(userStyle.foregroundColor);
                captions.fontOpacity = alphaToPercent(userStyle.foregroundColor);
            }
            if (userStyle.hasBackgroundColor()) {
                captions.backgroundColor = TypedArrays.toColorString(userStyle.backgroundColor);
                captions.backgroundOpacity = alphaToPercent(userStyle.backgroundColor);
            }
            if (userStyle.hasEdgeType()) {
                switch (userStyle.edgeType) {
                    case CaptioningManager.CaptionStyle.EDGE_TYPE_NONE:
                        captions.edgeStyle = "none";
                        break;

                    case CaptioningManager.CaptionStyle.EDGE_TYPE_DEPRESSED:
                        captions.edgeStyle = "depressed";
                        break;

                    case CaptioningManager.CaptionStyle.EDGE_TYPE_RAISED:
                        captions.edgeStyle = "raised";
                        break;

                    case CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE:
                        // The outline edge type is sent as uniform; edge types not listed here
                        // leave edgeStyle null.
                        captions.edgeStyle = "uniform";
                        break;

                    case CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW:
                        captions.edgeStyle = "dropshadow";
                        break;

                    default:
                        break;
                }
            }
            if (userStyle.hasWindowColor()) {
                captions.windowColor = TypedArrays.toColorString(userStyle.windowColor);
                captions.windowOpacity = alphaToPercent(userStyle.windowColor);
            }
            // Scales a base size of 14 and truncates: scale 1.5 gives 21, and scale 0.25 gives 3.
            captions.fontSize = (int) (captioningManager.getFontScale() * 14);
            return playerConfig;
        } else {
            return playerConfig;
        }
    }
}
