// Stand-in for ExoPlayer 2.10's Metadata (b.g.a.b.x0.a): its entries b_4.
package b.g.a.b.x0;

/**
 * Keeps the entries array itself, with no length() or get() accessors.
 */
public final class a {
    public final b_2[] b_4;

    public a(b_2... entries) {
        this.b_4 = entries;
    }

    /** Metadata.Entry */
    public interface b_2 {
    }
}
