// Stand-in for ExoPlayer 2.10's ExoPlayerImpl (b.g.a.b.v): holds the playback state (1 idle,
// 2 buffering, 3 ready, 4 ended) and plays by advancing the position with the clock while ready
// and set to play, ending at the duration the media source found; tells its listeners (h) of each
// change on the player's looper.
package b.g.a.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import b.g.a.b.z0.u;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Nothing is decoded or rendered: the position is only worked out from the clock and the speed,
 * and the first-frame callback fires the first time the player runs. updatePlaybackInfo applies
 * only the playback state and ignores the discontinuity, timeline and seek flags, and
 * getResetPlaybackInfo ignores resetState. A seek from ready or ended buffers, then reports ready
 * on the next turn of the looper rather than after real loading. release only drops pending
 * callbacks and releases the source, since there is no internal playback thread to stop.
 */
public final class v {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final n_2[] c;
    public final w f;
    public final CopyOnWriteArrayList<m_2.a> h = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<k0> messages = new CopyOnWriteArrayList<>();
    public int o;
    public boolean p;

    final Handler handler;
    int playbackState = 1;
    boolean playWhenReady;
    float speed = 1f;
    long durationMs = TIME_UNSET;
    long basePositionMs;
    long baseRealtimeMs;
    u source;
    boolean released;
    boolean firstFrameRendered;
    Runnable onFirstFrame;
    /** Told when the source is prepared, before the player is ready (maps its tracks). */
    Runnable onPrepared;
    private final Runnable end = this::ended;

    v(n_2[] renderers, Looper looper) {
        this.c = renderers;
        this.handler = new Handler(looper);
        this.f = new w(looper, this);
    }

    /** getResetPlaybackInfo */
    public g0 a(boolean resetPosition, boolean resetState, int playbackState) {
        if (resetPosition) {
            basePositionMs = 0;
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        return new g0(playbackState, basePositionMs);
    }

    /** updatePlaybackInfo */
    public void a(g0 playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason, boolean seekProcessed) {
        setState(playbackInfo.playbackState);
    }

    /** setPlaybackParameters */
    public void a(h0 parameters) {
        if (parameters.a == speed) {
            return;
        }
        basePositionMs = position();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        speed = parameters.a;
        scheduleEnd();
        for (m_2.a holder : h) {
            holder.a.a(parameters);
        }
    }

    /** release */
    public void o() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        f.h.a.removeCallbacksAndMessages(null);
        if (source != null) {
            source.release();
        }
        playbackState = 1;
    }

    void prepareSource(u mediaSource) {
        p = false;
        source = mediaSource;
        mediaSource.prepare(new u.Callback() {
            @Override
            public void onSourcePrepared(q0 timeline, Object manifest) {
                handler.post(() -> prepared(timeline, manifest));
            }

            @Override
            public void onSourceError(IOException error) {
                handler.post(() -> failed(error));
            }
        });
    }

    private void prepared(q0 timeline, Object manifest) {
        if (released) {
            return;
        }
        durationMs = timeline.durationMs;
        basePositionMs = Math.min(basePositionMs, durationMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        for (m_2.a holder : h) {
            holder.a.a(timeline, manifest, 0);
        }
        if (onPrepared != null) {
            onPrepared.run();
        }
        setState(3);
    }

    private void failed(IOException error) {
        if (released) {
            return;
        }
        s_2 exception = new s_2(0, error);
        for (m_2.a holder : h) {
            holder.a.a(exception);
        }
        setState(1);
    }

    private void ended() {
        basePositionMs = durationMs;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        setState(4);
    }

    boolean running() {
        return playWhenReady && playbackState == 3;
    }

    long position() {
        if (!running()) {
            return basePositionMs;
        }
        long played = (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * speed);
        return durationMs == TIME_UNSET ? basePositionMs + played : Math.min(durationMs, basePositionMs + played);
    }

    void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) {
            return;
        }
        basePositionMs = position();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        playWhenReady = play;
        notifyState();
        scheduleEnd();
    }

    void seekTo(long positionMs) {
        long target = positionMs == TIME_UNSET ? 0 : Math.max(0, positionMs);
        basePositionMs = durationMs == TIME_UNSET ? target : Math.min(target, durationMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        for (k0 message : messages) {
            if (message.h >= basePositionMs) {
                message.delivered = false; // a kept message comes again when playback passes it again
            }
        }
        if (playbackState == 3 || playbackState == 4) {
            // A seek buffers at the new position, then is ready again.
            setState(2);
            handler.post(() -> {
                if (released || playbackState != 2) {
                    return;
                }
                for (m_2.a holder : h) {
                    holder.a.a();
                }
                setState(3);
            });
        }
        scheduleEnd();
    }

    private void setState(int state) {
        if (released) {
            return;
        }
        boolean changed = state != playbackState;
        basePositionMs = position();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        playbackState = state;
        if (changed) {
            notifyState();
        }
        scheduleEnd();
    }

    private void notifyState() {
        for (m_2.a holder : h) {
            holder.a.a(playWhenReady, playbackState);
        }
        if (running() && !firstFrameRendered && onFirstFrame != null) {
            firstFrameRendered = true;
            onFirstFrame.run();
        }
    }

    /** createMessage */
    public k0 a(k0.b_2 target) {
        return new k0(this, target);
    }

    /** Posts each sent message for the moment playback reaches its position (now, if passed). */
    void scheduleMessages() {
        for (k0 message : messages) {
            handler.removeCallbacks(message.deliver);
            if (running() && !message.delivered && message.h >= position()) {
                handler.postDelayed(message.deliver, (long) ((message.h - position()) / speed));
            }
        }
    }

    private void scheduleEnd() {
        scheduleMessages();
        handler.removeCallbacks(end);
        if (running() && durationMs != TIME_UNSET) {
            handler.postDelayed(end, (long) Math.max(0, (durationMs - position()) / speed));
        }
    }
}
