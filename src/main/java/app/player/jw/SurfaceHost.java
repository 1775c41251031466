/*
 * Runs on the handler's thread to build the layout. The layout is an AspectRatioFrameLayout at the
 * back of the player view, holding a TextureView or SurfaceView chosen from config, with a black
 * cover on top. The ready handler waits on readyLatch before giving the render view's surface to
 * the renderer. prepareView must run first: it makes a new latch and posts the build unless a view
 * exists or a keep-alive reattach is pending. onVideoSizeChanged turns the stretching setting into
 * a resize mode and an aspect ratio.
 */
package app.player.jw;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import player.bridge.PlayerModel;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.longtailvideo.jwplayer.JWPlayerView;

import java.util.concurrent.CountDownLatch;

/**
 * Places the render view inside the player view and hands its surface to the player
 * once the surface is ready.
 */
public class SurfaceHost implements MediaPlayerController.ViewLifecycle {
    public final Context context;
    public final JWPlayerView playerView;
    public final Handler handler;
    public final PlayerModel config;
    /**
     * Always cast to PlayerSurface where it is used, so anything else stored here throws
     * ClassCastException.
     */
    public PlaybackHost renderer;
    // render surface (TextureView or SurfaceView)
    public RenderView renderView;
    // aspect-ratio-aware container
    public AspectRatioFrameLayout aspectLayout;
    /**
     * While this is true, prepareView does not build a new layout; KeepAliveSurfaceHost sets it on
     * start and clears it on resume.
     */
    public boolean pendingAttach;
    /**
     * -1 means no saved video track.
     */
    public int savedTrack;
    /**
     * One handler per host, given to every render view that buildLayout creates.
     */
    public SurfaceReadyListener readyListener;
    // blocks the surface hand-over until it is counted down
    public CountDownLatch readyLatch;
    // black cover above the render view
    public View coverView;

    static final class SurfaceReadyHandler implements SurfaceReadyListener {
        final SurfaceHost host;

        SurfaceReadyHandler(SurfaceHost host) {
            this.host = host;
        }

        /**
         * Runs inside the render view's surface callback and blocks it in await. If prepareView
         * never ran, the latch is null and the surface is not handed over. If the renderer is
         * cleared while waiting, nothing is handed over.
         */
        public final void onSurfaceReady() {
            if(this.host.readyLatch != null) {
                try {
                    this.host.readyLatch.await();
                    if(this.host.renderer == null) {
                        return;
                    }
                    ((PlayerSurface) this.host.renderer).setSurface(this.host.renderView.getSurface());
                }
                catch(InterruptedException e) {
                    // An interrupted wait skips the surface hand-over.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One LayoutParams instance is shared by the frame, the render view and the cover. Both
     * callers post this method to the handler.
     */
    private void buildLayout(boolean useTexture) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        this.aspectLayout = new AspectRatioFrameLayout(this.context);
        this.aspectLayout.setLayoutParams(layoutParams);

        this.renderView = useTexture ? new TextureRenderView(this.context) : new SurfaceRenderView(this.context);

        this.renderView.getView().setLayoutParams(layoutParams);

        this.renderView.setSurfaceReadyListener(this.readyListener);

        this.coverView = new View(this.context);
        this.coverView.setBackgroundColor(Color.BLACK);
        this.coverView.setLayoutParams(layoutParams);

        this.aspectLayout.addView(this.renderView.getView());
        // Added second so the black cover draws above the video until setCoverVisibility hides it.
        this.aspectLayout.addView(this.coverView);

        // Index 0 places the frame behind the player view's other children.
        this.playerView.addView(this.aspectLayout, 0);
    }

    /**
     * Used for "exactfit"; it stretches to fill without setting an aspect ratio.
     */
    private void forceFillResize() {
        this.aspectLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }

    public SurfaceHost(Context context, JWPlayerView playerView, Handler handler, PlayerModel config) {
        super();
        this.savedTrack = -1;
        this.readyListener = new SurfaceReadyHandler(this);
        this.context = context;
        this.playerView = playerView;
        this.handler = handler;
        this.config = config;
    }

    public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float aspectRatio) {
        float ratio = 1f;
        // A zero height keeps the ratio at 1. For example 1920x1080 gives about 1.778.
        if(height != 0) {
            ratio = (((float)width)) / (((float)height));
        }

        String resizeMode = this.config.config.stretching == null ? "uniform" : this.config.config.stretching;
        // 0 uniform, 1 none, 2 fill, 3 exactfit, -1 anything else
        int mode = -1;
        switch(resizeMode) {
            case "uniform":
                mode = 0;
                break;
            case "fill":
                mode = 2;
                break;
            case "none":
                mode = 1;
                break;
            case "exactfit":
                mode = 3;
                break;
            default:
                break;
        }

        final float finalRatio = ratio;
        // "uniform" and "none" both end in FIT, "fill" in ZOOM. Any unknown string (mode -1)
        // leaves the layout unchanged.
        if(mode == 0 || mode == 1) {
            this.handler.post(() -> {
                this.aspectLayout.setAspectRatio(finalRatio);
                this.aspectLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            });
        }
        else if(mode == 2) {
            this.handler.post(() -> {
                this.aspectLayout.setAspectRatio(finalRatio);
                this.aspectLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            });
        }
        else if(mode == 3) {
            this.handler.post(() -> this.forceFillResize());
        }
    }

    public final void prepareView() {
        // Each call replaces the latch, so a surface that becomes ready afterwards waits on the
        // new one.
        this.readyLatch = new CountDownLatch(1);
        if(this.renderView == null && !this.pendingAttach) {
            boolean needsTexture = this.config.config.useTextureView;
            this.handler.post(() -> buildLayoutOn(this, needsTexture));
        }
    }

    public static void setCoverVisibility(SurfaceHost host, int visibility) {
        View cover = host.coverView;
        // Does nothing until buildLayout has made the cover.
        if(cover != null) {
            cover.setVisibility(visibility);
        }
    }

    /**
     * Static entry point so that lambdas in subclasses can reach the private buildLayout.
     */
    public static void buildLayoutOn(SurfaceHost host, boolean needsTexture) {
        host.buildLayout(needsTexture);
    }
}
