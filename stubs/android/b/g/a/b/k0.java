// Stand-in for ExoPlayer 2.10's PlayerMessage (b.g.a.b.k0) and its Target (k0.b_2).
package b.g.a.b;

public final class k0 {
    public interface b_2 {
        /** handleMessage */
        void a(int messageType, Object payload);
    }
}
