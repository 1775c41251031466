/*
 * Tracks whether a player view counts as visible and pushes each change to registered listeners
 * and to the script API. The constructor subscribes to the view's play and ready events and
 * schedules a VisibilityPoller, which computes visibility, calls notifyVisibility and stores
 * wasVisible; onPlay and onReady repeat the stored value once one exists.
 */
package app.player.jw;

import android.os.Handler;

import app.video.sdk.events.ReadyEvent;
import player.api.PlayedEvent;
import player.api.listeners.PlayListener;
import player.api.listeners.ReadyListener;
import player.bridge.PlayerView;

import com.longtailvideo.jwplayer.JWPlayerView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerVisibilityController implements PlayListener, ReadyListener {
    public static final long POLL_INTERVAL_MS = 500;
    /**
     * Fraction of the view's own area that must lie on screen for it to count as visible.
     */
    public static final float OVERLAP_THRESHOLD = 0.49f;
    public JWPlayerView playerView;
    public PlayerView config;
    /**
     * Null until the first poll finishes, so play or ready events before then send nothing.
     */
    public Boolean wasVisible = null;
    public Handler handler = null;
    public final Set<Listener> listeners = new CopyOnWriteArraySet<Listener>();

    public PlayerVisibilityController(JWPlayerView playerView, PlayerView config) {
        this.playerView = playerView;
        this.config = config;
        this.playerView.a((PlayListener)this);
        this.playerView.a((ReadyListener)this);
        // new Handler() uses the calling thread's Looper, so polls run on the thread that built
        // this controller.
        this.handler = new Handler();
        this.handler.postDelayed(new VisibilityPoller(this), POLL_INTERVAL_MS);
    }

    public final void notifyVisibility(boolean visible) {
        for (Listener listener : this.listeners) {
            listener.setViewableFilter(visible);
        }
        this.config.scriptApi.setViewable(visible);
    }

    @Override
    public final void onPlay(PlayedEvent event) {
        Boolean bool = this.wasVisible;
        if (bool != null) {
            this.notifyVisibility(bool);
        }
    }

    @Override
    public final void onReady(ReadyEvent stateEvent) {
        Boolean bool = this.wasVisible;
        if (bool != null) {
            this.notifyVisibility(bool);
        }
    }

    public interface Listener {
        void setViewableFilter(boolean viewable);
    }

}
