// Stand-in for ExoPlayer 2.10's SimpleExoPlayer (b.g.a.b.p0), with the fields and methods the SDK
// reads under their obfuscated names; playback itself is done by its ExoPlayerImpl (c, see v).
package b.g.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import b.g.a.b.d1.f;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class p0 {
    /** the ExoPlayerImpl */
    public final v c;
    /** event handler, on the application looper */
    public final Handler d;
    /** text outputs */
    public final CopyOnWriteArraySet<b.g.a.b.a1.k_2> f = new CopyOnWriteArraySet<>();
    /** audio listeners */
    public final CopyOnWriteArraySet<b.g.a.b.r0.a> g = new CopyOnWriteArraySet<>();
    /** metadata outputs */
    public final CopyOnWriteArraySet<b.g.a.b.x0.f> h = new CopyOnWriteArraySet<>();
    /** video listeners */
    public final CopyOnWriteArraySet<b.g.a.b.f1.q_2> i_3 = new CopyOnWriteArraySet<>();
    /** bandwidth meter */
    public final f l;
    /** analytics collector */
    public final b.g.a.b.r0.a m;
    /** audio focus manager */
    public final AudioFocusManager n = new AudioFocusManager();
    /** current video format */
    public y o;
    /** video surface, and whether the player owns it */
    public Surface q;
    public boolean r;
    /** volume */
    public float z = 1f;
    /** media source */
    public b.g.a.b.z0.u A;
    /** current cues */
    public List<b.g.a.b.a1.b_2> B = Collections.emptyList();
    /** priority task manager, and whether this player is registered with it */
    public b.g.a.b.e1.u D;
    public boolean E;

    public final Context context;
    public final b.g.a.b.b1.d trackSelector;

    public p0(Context context, r_2 renderersFactory, b.g.a.b.b1.d trackSelector, b0 loadControl,
              b.g.a.b.u0.k_2 drmSessionManager, f bandwidthMeter, b.g.a.b.r0.a.a_2 analyticsCollectorFactory, Looper looper) {
        this.context = context;
        this.trackSelector = trackSelector;
        this.l = bandwidthMeter;
        this.m = analyticsCollectorFactory.a();
        this.d = new Handler(looper);
        this.c = new v(renderersFactory.createRenderers(), looper);
        this.c.onFirstFrame = () -> {
            for (b.g.a.b.f1.q_2 listener : i_3) {
                listener.b();
            }
        };
    }

    /** verifyApplicationThread */
    public void p() {
    }

    /** removeSurfaceCallbacks */
    public void n() {
    }

    /** sendVolumeToRenderers */
    public void o() {
    }

    /** setVideoSurfaceInternal */
    public void a(Surface surface, boolean ownsSurface) {
        this.q = surface;
        this.r = ownsSurface;
    }

    /** maybeNotifySurfaceSizeChanged */
    public void a(int width, int height) {
        for (b.g.a.b.f1.q_2 listener : i_3) {
            listener.a(width, height);
        }
    }

    /** getPlayWhenReady */
    public boolean e() {
        return c.playWhenReady;
    }

    /** updatePlayWhenReady */
    public void a(boolean playWhenReady, int playerCommand) {
        c.setPlayWhenReady(playWhenReady && playerCommand != -1);
    }

    /** getPlaybackState */
    public int g() {
        return c.playbackState;
    }

    /** getCurrentWindowIndex */
    public int h() {
        return 0;
    }

    /** seekTo */
    public void a(int windowIndex, long positionMs) {
        c.seekTo(positionMs);
    }

    /** getCurrentPosition */
    public long i() {
        return c.position();
    }

    /** getBufferedPosition: a prepared progressive file is read whole */
    public long l() {
        return c.durationMs == v.TIME_UNSET ? c.position() : c.durationMs;
    }

    /** getDuration */
    public long m() {
        return c.durationMs;
    }
}
