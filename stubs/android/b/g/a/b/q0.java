// Stand-in for ExoPlayer 2.10's Timeline (b.g.a.b.q0) with its Window (q0.c): here a single
// window of a known duration, or an empty timeline.
package b.g.a.b;

/**
 * getWindow ignores the index and fills only the duration.
 */
public class q0 {
    public static final q0 EMPTY = new q0(v.TIME_UNSET, false);

    public final long durationMs;
    public final boolean hasWindow;

    public q0(long durationMs, boolean hasWindow) {
        this.durationMs = durationMs;
        this.hasWindow = hasWindow;
    }

    /** isEmpty */
    public final boolean e() {
        return !hasWindow;
    }

    /** getWindow */
    public final c a(int windowIndex, c window) {
        window.durationMs = durationMs;
        return window;
    }

    public static final class c {
        public long durationMs = v.TIME_UNSET;

        /** getDurationMs */
        public final long a() {
            return durationMs;
        }
    }
}
