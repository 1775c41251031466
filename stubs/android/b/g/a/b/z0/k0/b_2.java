// Stand-in for ExoPlayer 2.10's DefaultSsChunkSource (b.g.a.b.z0.k0.b_2) and its Factory (b_2.a).
package b.g.a.b.z0.k0;

import b.g.a.b.d1.k_2;

/**
 * Only holds the data source factory; it builds no chunk sources.
 */
public final class b_2 {
    public static final class a {
        public final k_2.a dataSourceFactory;

        public a(k_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
