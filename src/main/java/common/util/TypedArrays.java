/*
 * Static readers that return null for an unset attribute, so callers can tell it apart from false
 * or 0.
 */
package common.util;

import android.content.res.TypedArray;

/**
 * Reads optional layout attributes: null when the attribute is not set.
 */
public final class TypedArrays {
    public static Boolean getBoolean(TypedArray attributes, int index) {
        return attributes.hasValue(index) ? attributes.getBoolean(index, false) : null;
    }

    public static Integer getInteger(TypedArray attributes, int index) {
        return attributes.hasValue(index) ? attributes.getInteger(index, 0) : null;
    }

    /** "#rrggbb" of a colour; its alpha is left out. */
    public static String toColorString(int color) {
        // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 gives "#ff0000".
        return String.format("#%06x", color & 0xFFFFFF);
    }
}
