/*
 * TextureView render view. It reports an available texture to the host's ready handler, which
 * waits on the latch before calling getSurface. When the texture is destroyed, it first clears the
 * player's surface and then releases the cached Surface. getSurface and the release step lock on
 * the view, so a Surface is never created and released at the same time.
 */
package app.player.jw;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * TextureView variant. Its Surface is created once from the SurfaceTexture and reused until that
 * texture is destroyed.
 */
public final class TextureRenderView extends TextureView implements TextureView.SurfaceTextureListener, RenderView {
    public Surface surface;
    public SurfaceReadyListener readyListener;

    public TextureRenderView(Context context) {
        super(context);
        // The view is its own texture listener, so the callbacks below fire from construction on.
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        if (this.readyListener != null) {
            SurfaceHost.SurfaceReadyHandler handler = (SurfaceHost.SurfaceReadyHandler) this.readyListener;
            handler.onSurfaceReady();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (this.readyListener != null) {
            SurfaceHost.SurfaceReadyHandler handler = (SurfaceHost.SurfaceReadyHandler) this.readyListener;
            // detach the player from the surface that goes away
            PlaybackHost renderer = handler.host.renderer;
            // The player is moved off the surface before the release below, so it is not left
            // holding a released Surface.
            if (renderer != null) {
                ((PlayerSurface) renderer).setSurface(null);
            }
        }
        // The Surface goes with its texture; getSurface makes a new one from the next texture.
        synchronized (this) {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {}

    @Override
    public synchronized Surface getSurface() {
        // The first call after each texture becomes available wraps it in a new Surface; later
        // calls return the same object.
        if (this.surface == null) {
            this.surface = new Surface(getSurfaceTexture());
        }
        return this.surface;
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
