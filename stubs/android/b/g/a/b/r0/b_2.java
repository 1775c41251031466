// Stand-in for ExoPlayer 2.10's AnalyticsListener (b.g.a.b.r0.b_2).
package b.g.a.b.r0;

/**
 * Takes no event time or volume.
 */
public interface b_2 {
    /** onVolumeChanged */
    void p();
}
