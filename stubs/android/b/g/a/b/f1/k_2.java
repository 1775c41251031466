// Stand-in for ExoPlayer 2.10's DummySurface (b.g.a.b.f1.k_2): a placeholder surface to render
// into while no view shows the video.
package b.g.a.b.f1;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Ignores secure, unlike ExoPlayer, which checks support.
 */
public final class k_2 extends Surface {
    private k_2(SurfaceTexture texture) {
        super(texture);
    }

    /** newInstanceV17 */
    public static k_2 a(Context context, boolean secure) {
        return new k_2(new SurfaceTexture(0));
    }
}
