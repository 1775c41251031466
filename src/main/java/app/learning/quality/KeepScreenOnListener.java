package app.learning.quality;

import android.view.Window;

import b.h.a.q.l1.e;
import b.h.a.q.l1.f;
import b.h.a.q.l1.f0;
import b.h.a.q.l1.i_2;
import b.h.a.q.l1.j_2;
import b.h.a.q.l1.k0;
import b.h.a.q.l1.m_2;
import b.h.a.q.l1.u0;
import b.h.a.q.l1.v0;
import b.h.a.q.n_2;
import b.h.a.q.q0;
import b.h.a.q.r0;
import b.h.a.q.z;

import com.longtailvideo.jwplayer.JWPlayerView;

/**
 * Keeps the window awake while the player runs, and lets it sleep on pause and the other events.
 */
public class KeepScreenOnListener implements v0, u0, f0, k0, j_2, i_2, e, m_2, f {
    public Window window;

    /**
     * Registers this object with the player once for each listener type it handles.
     */
    public KeepScreenOnListener(JWPlayerView jWPlayerView, Window window2) {
        jWPlayerView.a((v0) this);
        jWPlayerView.a((u0) this);
        jWPlayerView.a((f0) this);
        jWPlayerView.a((k0) this);
        jWPlayerView.a((j_2) this);
        jWPlayerView.a((i_2) this);
        jWPlayerView.a((e) this);
        jWPlayerView.a((f) this);
        this.window = window2;
    }

    @Override
    public void a(n_2 event) {
        setKeepScreenOn(false);
    }

    /**
     * Playback started, so hold the screen on.
     */
    @Override
    public void a(r0 playedEvent) {
        setKeepScreenOn(true);
    }

    @Override
    public void a(q0 pausedEvent) {
        setKeepScreenOn(false);
    }

    @Override
    public void a(z event) {
        setKeepScreenOn(false);
    }

    @Override
    public void a(b.h.a.q.j_2 event) {
        setKeepScreenOn(true);
    }

    @Override
    public void a(b.h.a.q.i_2 event) {
        setKeepScreenOn(false);
    }

    @Override
    public void a(b.h.a.q.e event) {
        setKeepScreenOn(false);
    }

    /**
     * addFlags and clearFlags only set or unset the bit. Repeated events of the same kind change
     * nothing more.
     */
    public final void setKeepScreenOn(boolean z) {
        // 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        if (z) {
            this.window.addFlags(128);
        } else {
            this.window.clearFlags(128);
        }
    }
}
