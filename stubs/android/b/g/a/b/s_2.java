// Stand-in for ExoPlayer 2.10's ExoPlaybackException (b.g.a.b.s_2): type b (0 = source), cause c.
package b.g.a.b;

public final class s_2 extends Exception {
    public final int b;
    public final Throwable c;

    public s_2(int type, Throwable cause) {
        super(cause);
        this.b = type;
        this.c = cause;
    }
}
