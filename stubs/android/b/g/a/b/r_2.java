// Stand-in for ExoPlayer 2.10's DefaultRenderersFactory (b.g.a.b.r_2): one renderer per track type.
package b.g.a.b;

import android.content.Context;

/**
 * No camera-motion renderer, unlike ExoPlayer.
 */
public final class r_2 {
    public final Context context;

    public r_2(Context context) {
        this.context = context;
    }

    public n_2[] createRenderers() {
        return new n_2[] {new n_2(2), new n_2(1), new n_2(3), new n_2(4)};
    }
}
