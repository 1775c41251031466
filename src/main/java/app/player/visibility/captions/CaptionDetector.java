/*
 * Accepts a non-null format whose j is a CEA-608/708 mime type, or whose B is set and lacks
 * "unknown" in any letter case.
 */
package app.player.visibility.captions;

import b.g.a.b.y;

public final class CaptionDetector {
    public final boolean isCaptionTrack(y format) {
        if (format == null) return false;
        boolean isCaption = format.j != null && (format.j.equals("application/cea-608") || format.j.equals("application/cea-708"));
        if (isCaption) return true;
        return format.B != null && !format.B.toLowerCase().contains("unknown");
    }
}
