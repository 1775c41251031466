// Stand-in for ExoPlayer 2.10's TrackGroupArray (b.g.a.b.z0.e0): b groups in c.
package b.g.a.b.z0;

public final class e0 {
    public final int b;
    public final d0[] c;

    public e0(d0... groups) {
        this.c = groups;
        this.b = groups.length;
    }
}
