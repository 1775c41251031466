package app.player.jw;

import android.content.Context;
import android.os.Handler;

import player.bridge.PlayerModel;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.longtailvideo.jwplayer.JWPlayerView;

/**
 * Surface host that can hand the player a placeholder surface and drop its render view,
 * then restore the view and the saved video track later.
 */
public final class KeepAliveSurfaceHost extends SurfaceHost {
    public KeepAliveSurfaceHost(Context context, JWPlayerView playerView, Handler handler, PlayerModel config) {
        super(context, playerView, handler, config);
    }

    @Override
    public final void onResume() {
        // Acts only after onStart has set pendingAttach.
        if(this.pendingAttach) {
            PlaybackHost current = this.renderer;
            if(current != null) {
                int track = this.savedTrack;
                ((PlayerSurface) current).selectTrack(0, track);
            }
            if(this.renderView == null) {
                boolean needsTexture = this.config.config.useTextureView;
                this.handler.post(() -> SurfaceHost.buildLayoutOn(this, needsTexture));
            }
            // Reset so that a second onResume does nothing.
            this.savedTrack = -1;
            this.pendingAttach = false;
        }
    }

    private void removeLayout() {
        AspectRatioFrameLayout layout = this.aspectLayout;
        if(layout != null) {
            this.playerView.removeView(layout);
        }
    }

    @Override  public final void onPlaying(boolean released) {
        if(released) {
            // This does not set pendingAttach, so onResume will not rebuild the view afterwards.
            this.detachRenderView();
        }
    }

    /**
     * Remembers the selected video track, moves the player onto a placeholder surface
     * and removes the render view.
     */
    @Override  public final void onStart() {
        PlaybackHost current = this.renderer;
        if(current != null) {
            this.pendingAttach = true;
            this.savedTrack = ((PlayerSurface) current).getSelectedTrackIndex(0);  // video
            // The player is moved off the render surface before the view is removed.
            b.g.a.b.f1.k_2 placeholder = b.g.a.b.f1.k_2.a(this.context, false);
            ((PlayerSurface) this.renderer).setSurface(placeholder);
            this.detachRenderView();
        }
    }

    /**
     * Removes the render view from the aspect frame, then removes the frame from the player view.
     */
    public final void detachRenderView() {
        RenderView view = this.renderView;
        if(view != null) {
            // Clearing the listener first keeps the destroy callback from replacing the
            // placeholder surface with null.
            view.setSurfaceReadyListener(null);
            this.aspectLayout.removeView(this.renderView.getView());
            // A null renderView lets onResume and prepareView build a fresh one.
            this.renderView = null;
        }
        KeepAliveSurfaceHost host = this;
        // The frame is removed through the handler, after the render view has already left it.
        this.handler.post(() -> host.removeLayout());
    }
}
