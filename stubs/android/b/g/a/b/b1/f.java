// Stand-in for ExoPlayer 2.10's MappingTrackSelector (b.g.a.b.b1.f): c is the current
// MappedTrackInfo (f.a), null until the player maps tracks; the player listens for new parameters
// (its InvalidationListener) to select tracks again.
package b.g.a.b.b1;

import b.g.a.b.z0.e0;

public abstract class f {
    public a c;
    public Runnable invalidationListener;

    public static final class a {
        /** renderer count */
        public final int a;
        /** track groups per renderer */
        public final e0[] c;

        public a(e0[] rendererTrackGroups) {
            this.c = rendererTrackGroups;
            this.a = rendererTrackGroups.length;
        }
    }
}
