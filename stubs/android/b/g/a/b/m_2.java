// Stand-in for ExoPlayer 2.10's BasePlayer (b.g.a.b.m_2) and its ListenerHolder (m_2.a).
package b.g.a.b;

/**
 * Compares listeners by identity, not equals.
 */
public abstract class m_2 {
    public static final class a {
        public final i0.b_2 a;

        public a(i0.b_2 listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).a == a;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
