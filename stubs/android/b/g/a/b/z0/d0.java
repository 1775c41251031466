// Stand-in for ExoPlayer 2.10's TrackGroup (b.g.a.b.z0.d0): b formats in c.
package b.g.a.b.z0;

import b.g.a.b.y;

/**
 * Accepts an empty formats array, which the library's TrackGroup rejects.
 */
public final class d0 {
    public final int b;
    public final y[] c;

    public d0(y... formats) {
        this.c = formats;
        this.b = formats.length;
    }
}
