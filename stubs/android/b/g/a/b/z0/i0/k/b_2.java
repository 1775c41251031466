// Stand-in for ExoPlayer 2.10's DashManifest (b.g.a.b.z0.i0.k.b_2): d tells a dynamic (live) one.
package b.g.a.b.z0.i0.k;

/**
 * Only the dynamic flag d is kept, with no periods or timing fields.
 */
public final class b_2 {
    public final boolean d;

    public b_2(boolean dynamic) {
        this.d = dynamic;
    }
}
