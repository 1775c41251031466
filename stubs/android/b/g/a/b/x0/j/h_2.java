// Stand-in for ExoPlayer 2.10's ID3 frame (b.g.a.b.x0.j.h_2).
package b.g.a.b.x0.j;

import b.g.a.b.x0.a;

public final class h_2 implements a.b_2 {
    public final String a;
    public final String c;

    public h_2(String id, String value) {
        this.a = id;
        this.c = value;
    }
}
