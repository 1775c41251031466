// Stand-in for ExoPlayer 2.10's SimpleExoPlayer (b.g.a.b.p0), with the fields and methods the SDK
// reads under their obfuscated names; playback itself is done by its ExoPlayerImpl (c, see v). Once
// the source is prepared it maps the source's track groups to its renderers by type (the track
// selector's MappedTrackInfo), plays the tracks the selector's overrides choose (else the first of
// each, text off) and hands the source's timed metadata to its metadata outputs when playback
// reaches it.
package b.g.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import b.g.a.b.d1.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Several calls do less than ExoPlayer's: verifyApplicationThread checks no thread,
 * removeSurfaceCallbacks and sendVolumeToRenderers do nothing, and setVideoSurfaceInternal only
 * stores the surface and flag, without handing the surface to the video renderers or releasing one
 * it owned. getCurrentWindowIndex is always 0, and seekTo ignores the window index. The load
 * control and DRM session manager are ignored. Track mapping sorts groups by the MIME prefix of
 * their first format alone, so renderer capabilities play no part, unlike ExoPlayer's selector.
 */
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
    /** The format each renderer plays, or null. */
    public y[] selectedFormats;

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
        this.c.onPrepared = this::sourcePrepared;
    }

    private void sourcePrepared() {
        if (!(A instanceof b.g.a.b.z0.l_2)) {
            return;
        }
        b.g.a.b.z0.l_2 source = (b.g.a.b.z0.l_2) A;
        b.g.a.b.z0.e0[] mapped = new b.g.a.b.z0.e0[c.c.length];
        for (int r = 0; r < mapped.length; r++) {
            List<b.g.a.b.z0.d0> groups = new ArrayList<>();
            for (b.g.a.b.z0.d0 group : source.trackGroups.c) {
                String mime = group.c[0].j;
                int type = mime.startsWith("video/") ? 2 : mime.startsWith("audio/") ? 1 : mime.startsWith("text/") || mime.startsWith("application/cea") ? 3 : 4;
                if (type == c.c[r].b_4) {
                    groups.add(group);
                }
            }
            mapped[r] = new b.g.a.b.z0.e0(groups.toArray(new b.g.a.b.z0.d0[0]));
        }
        selectedFormats = new y[mapped.length];
        trackSelector.c = new b.g.a.b.b1.f.a(mapped);
        trackSelector.invalidationListener = this::selectTracks;
        selectTracks();
        for (Map.Entry<Long, b.g.a.b.x0.a> timed : source.timedMetadata.entrySet()) {
            k0 message = c.a((type, payload) -> {
                for (b.g.a.b.x0.f output : h) {
                    output.a(timed.getValue());
                }
            });
            message.h = timed.getKey();
            message.e();
        }
    }

    private void selectTracks() {
        b.g.a.b.z0.e0[] mapped = trackSelector.c.c;
        for (int r = 0; r < mapped.length; r++) {
            b.g.a.b.b1.d.f override = trackSelector.overrides.get(r);
            boolean text = c.c[r].b_4 == 3;
            selectedFormats[r] = override != null ? mapped[r].c[override.a].c[override.b]
                    : mapped[r].b == 0 || text ? null : mapped[r].c[0].c[0];
            if (c.c[r].b_4 == 2 && selectedFormats[r] != null && selectedFormats[r] != o) {
                o = selectedFormats[r];
                for (b.g.a.b.f1.q_2 listener : i_3) {
                    listener.a(o.o, o.p, 0, 1f);
                }
            }
        }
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
