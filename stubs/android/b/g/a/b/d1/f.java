// Stand-in for ExoPlayer 2.10's BandwidthMeter (b.g.a.b.d1.f).
package b.g.a.b.d1;

/**
 * Empty, unlike ExoPlayer's interface.
 */
public interface f {
}
