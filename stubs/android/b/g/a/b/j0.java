// Stand-in for the default-method bridges of ExoPlayer 2.10's Player.EventListener (b.g.a.b.j0).
package b.g.a.b;

public final class j0 {
    public static void a(i0.b_2 listener, int repeatMode) {
    }

    public static void a(i0.b_2 listener, boolean shuffleModeEnabled) {
    }
}
