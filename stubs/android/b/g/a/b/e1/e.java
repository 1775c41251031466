// Stand-in for ExoPlayer 2.10's Clock (b.g.a.b.e1.e); a is the default clock.
package b.g.a.b.e1;

import android.os.SystemClock;

/**
 * ExoPlayer's is an interface.
 */
public final class e {
    public static final e a = new e();

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
