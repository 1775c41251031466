// Stand-in for ExoPlayer 2.10's DefaultDashChunkSource (b.g.a.b.z0.i0.h_2) and its Factory (h_2.a).
package b.g.a.b.z0.i0;

import b.g.a.b.d1.k_2;

/**
 * Only holds the data source factory; it builds no chunk sources.
 */
public final class h_2 {
    public static final class a {
        public final k_2.a dataSourceFactory;

        public a(k_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
