// Stand-in for ExoPlayer 2.10's DefaultDrmSessionManager (b.g.a.b.u0.k_2): keeps the callback that
// would answer key requests; e dispatches its events.
package b.g.a.b.u0;

import java.util.HashMap;

/**
 * Ignores key parameters; ExoPlayer's opens a MediaDrm.
 */
public final class k_2 {
    public final u callback;
    public final b.g.a.b.z0.w.a e = new b.g.a.b.z0.w.a();

    private k_2(u callback) {
        this.callback = callback;
    }

    /** newWidevineInstance */
    public static k_2 a(u callback, HashMap<String, String> optionalKeyRequestParameters) {
        return new k_2(callback);
    }
}
