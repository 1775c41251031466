// Stand-in for ExoPlayer 2.10's DefaultLoadErrorHandlingPolicy (b.g.a.b.d1.u).
package b.g.a.b.d1;

/**
 * No methods, unlike ExoPlayer.
 */
public final class u {
}
