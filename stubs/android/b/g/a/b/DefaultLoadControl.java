// Stand-in for ExoPlayer 2.10's DefaultLoadControl.
package b.g.a.b;

public final class DefaultLoadControl implements b0 {
}
