/*
 * Toggles the window's keep-screen-on flag from player and ad events. Play and ad play set the
 * flag; pause, complete, ad pause, ad complete and ad skip clear it. The constructor passes the
 * object to the player view once for each listener interface, so one instance follows a single
 * player for one window.
 */
package app.learning.quality;

import android.view.Window;

import player.api.listeners.AdCompleteListener;
import player.api.listeners.AdErrorListener;
import player.api.listeners.CompleteListener;
import player.api.listeners.AdPauseListener;
import player.api.listeners.AdPlayListener;
import player.api.listeners.ErrorListener;
import player.api.listeners.AdSkippedListener;
import player.api.listeners.PauseListener;
import player.api.listeners.PlayListener;
import app.video.sdk.events.AdSkippedEvent;
import player.api.PausedEvent;
import player.api.PlayedEvent;
import player.api.CompleteEvent;
import app.video.sdk.events.AdCompleteEvent;
import app.video.sdk.events.AdPauseEvent;
import app.video.sdk.events.AdPlayEvent;

import com.longtailvideo.jwplayer.JWPlayerView;

public class KeepScreenOnListener implements PlayListener, PauseListener, CompleteListener, ErrorListener, AdPlayListener, AdPauseListener, AdCompleteListener, AdSkippedListener, AdErrorListener {
    /**
     * Window whose flags every event handler changes.
     */
    public Window window;

    /**
     * Each cast selects which listener interface the player view receives this object as.
     */
    public KeepScreenOnListener(JWPlayerView jWPlayerView, Window window2) {
        jWPlayerView.a((PlayListener) this);
        jWPlayerView.a((PauseListener) this);
        jWPlayerView.a((CompleteListener) this);
        jWPlayerView.a((ErrorListener) this);
        jWPlayerView.a((AdPlayListener) this);
        jWPlayerView.a((AdPauseListener) this);
        jWPlayerView.a((AdCompleteListener) this);
        jWPlayerView.a((AdSkippedListener) this);
        jWPlayerView.a((AdErrorListener) this);
        this.window = window2;
    }

    @Override
    public void onAdSkipped(AdSkippedEvent event) {
        // A skipped ad clears the flag; a later onPlay of the main video sets it again.
        setKeepScreenOn(false);
    }

    @Override
    public void onPlay(PlayedEvent playedEvent) {
        // Playback sets the flag so the screen does not dim during a video.
        setKeepScreenOn(true);
    }

    @Override
    public void onPause(PausedEvent pausedEvent) {
        setKeepScreenOn(false);
    }

    @Override
    public void onComplete(CompleteEvent event) {
        setKeepScreenOn(false);
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        setKeepScreenOn(true);
    }

    @Override
    public void onAdPause(AdPauseEvent event) {
        setKeepScreenOn(false);
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        setKeepScreenOn(false);
    }

    /**
     * Setting or clearing a flag that already has that state changes nothing, so repeated play or
     * pause events leave the same result.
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
