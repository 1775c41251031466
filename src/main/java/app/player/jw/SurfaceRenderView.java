/*
 * SurfaceView render view. When its holder reports a new surface, it calls the host's ready
 * handler, which waits on the latch and hands the holder's surface to the player. When the surface
 * is destroyed, it clears the player's surface. A listener that is not a
 * SurfaceHost.SurfaceReadyHandler makes the cast throw. A null listener, as after
 * detachRenderView, turns both callbacks into no-ops.
 */
package app.player.jw;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public final class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback2, RenderView {
    public SurfaceReadyListener readyListener;

    public SurfaceRenderView(Context context) {
        super(context);
        // Registering in the constructor means surfaceCreated is caught once the view is attached.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.readyListener != null) {
            SurfaceHost.SurfaceReadyHandler handler = (SurfaceHost.SurfaceReadyHandler) this.readyListener;
            handler.onSurfaceReady();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.readyListener != null) {
            SurfaceHost.SurfaceReadyHandler handler = (SurfaceHost.SurfaceReadyHandler) this.readyListener;
            // detach the player from the surface that goes away
            PlaybackHost renderer = handler.host.renderer;
            if (renderer != null) {
                ((PlayerSurface) renderer).setSurface(null);
            }
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {}

    @Override
    public Surface getSurface() {
        // The holder's surface is returned each time and not cached, unlike TextureRenderView.
        return getHolder().getSurface();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSurfaceReadyListener(SurfaceReadyListener listener) {
        this.readyListener = listener;
    }
}
