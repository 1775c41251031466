// Stand-in for ExoPlayer 2.10's BaseRenderer (b.g.a.b.n_2): b_4 is the renderer's track type
// (1 audio, 2 video, 3 text, 4 metadata).
package b.g.a.b;

/**
 * Unlike ExoPlayer's, not abstract.
 */
public class n_2 {
    public final int b_4;

    public n_2(int trackType) {
        this.b_4 = trackType;
    }
}
