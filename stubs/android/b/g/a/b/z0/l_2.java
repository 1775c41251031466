// Stand-in for ExoPlayer 2.10's BaseMediaSource (b.g.a.b.z0.l_2): c_3 dispatches source events.
package b.g.a.b.z0;

public abstract class l_2 implements u {
    public final w.a c_3 = new w.a();

    /** removeEventListener */
    public final void a(Object listener) {
        c_3.a(listener);
    }

    @Override
    public void release() {
    }
}
