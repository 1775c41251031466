package app.player.jw;

import android.os.Handler;

import player.bridge.v;
import player.bridge.w;
import player.bridge.x;
import b.h.a.q.l1.a1;
import b.h.a.q.x0;

import com.longtailvideo.jwplayer.JWPlayerView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Reports whether the player view is at least 49% on screen. Polls every 500 ms and replays the
 * last result on player events.
 */
public final class PlayerVisibilityController implements b.h.a.q.l1.j_2, a1 {
    public static final long POLL_INTERVAL_MS = 500;
    public static final float OVERLAP_THRESHOLD = 0.49f;
    public JWPlayerView playerView;
    public x config;
    public Boolean wasVisible = null;
    public Handler handler = null;
    public final Set<Listener> listeners = new CopyOnWriteArraySet<Listener>();

    public PlayerVisibilityController(JWPlayerView JWPlayer, x config) {
        this.playerView = JWPlayer;
        this.config = config;
        this.playerView.a((b.h.a.q.l1.j_2)this);
        this.playerView.a((a1)this);
        this.handler = new Handler();
        // The first poll runs 500 ms after construction. Until then wasVisible is null and player
        // events send nothing.
        this.handler.postDelayed((Runnable)new VisibilityPoller(this), POLL_INTERVAL_MS);
    }

    public final void notifyVisibility(boolean visible) {
        // The copy-on-write set lets listeners be added or removed while a notification is
        // looping.
        for (b.h.a.m.c.a.q_2 listener : (Set<b.h.a.m.c.a.q_2>) (Set) this.listeners) {
            listener.a(visible);
        }
        ((v)((w)this.config.I).b_4).d(visible);
    }

    @Override
    public final void a(b.h.a.q.j_2 event) {
        // Replays the last polled state. Nothing is sent before the first poll.
        Boolean bool = this.wasVisible;
        if (bool != null) {
            this.notifyVisibility((boolean) bool);
        }
    }

    @Override
    public final void a(x0 stateEvent) {
        Boolean bool = this.wasVisible;
        if (bool != null) {
            this.notifyVisibility((boolean) bool);
        }
    }

    public interface Listener {}

}
