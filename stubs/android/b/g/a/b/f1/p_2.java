// Stand-in for the default-method bridge of ExoPlayer 2.10's VideoListener (b.g.a.b.f1.p_2).
package b.g.a.b.f1;

public final class p_2 {
    public static void a(q_2 listener, int width, int height) {
    }
}
