// Stand-in for ExoPlayer 2.10's AnalyticsCollector (b.g.a.b.r0.a): b_4 holds its analytics
// listeners; a_2 is its factory.
package b.g.a.b.r0;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * j returns no event time; k only counts resets.
 */
public final class a {
    public final CopyOnWriteArraySet<b_2> b_4 = new CopyOnWriteArraySet<>();
    public int mediaSourceResets;

    /** generates the event time of the reading period */
    public void j() {
    }

    /** resetForNewMediaSource */
    public void k() {
        mediaSourceResets++;
    }

    public static final class a_2 {
        public a a() {
            return new a();
        }
    }
}
