// Stand-in for ExoPlayer 2.10's AdaptiveTrackSelection (b.g.a.b.b1.b_2) and its Factory (b_2.d).
package b.g.a.b.b1;

public final class b_2 {
    public static final class d {
        public d() {
        }
    }
}
