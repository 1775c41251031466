// Stand-in for ExoPlayer 2.10's BaseMediaSource (b.g.a.b.z0.l_2): c_3 dispatches source events;
// trackGroups and timedMetadata (position in ms to metadata) are what a prepared source found.
package b.g.a.b.z0;

import java.util.TreeMap;

/**
 * Adds trackGroups and timedMetadata, which the library's BaseMediaSource lacks; release does
 * nothing here.
 */
public abstract class l_2 implements u {
    public final w.a c_3 = new w.a();
    public e0 trackGroups = new e0();
    public final TreeMap<Long, b.g.a.b.x0.a> timedMetadata = new TreeMap<>();

    /** removeEventListener */
    public final void a(Object listener) {
        c_3.a(listener);
    }

    @Override
    public void release() {
    }
}
