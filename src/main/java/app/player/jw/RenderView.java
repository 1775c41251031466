/*
 * Lets the host get the Surface and the View of either render view kind, and set its ready
 * listener.
 */
package app.player.jw;

import android.view.Surface;
import android.view.View;

public interface RenderView {
    Surface getSurface();  // TextureRenderView implementation is synchronized

    View getView();

    void setSurfaceReadyListener(SurfaceReadyListener listener);
}
