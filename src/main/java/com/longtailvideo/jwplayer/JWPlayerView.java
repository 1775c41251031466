/*
 * Builds a PlayerConfig from the view's layout attributes, then creates the SDK host with this
 * view as its container and attaches a visibility controller that reports to the host's viewable
 * dispatcher. The a(listener) overloads are thin adapters that register listeners on the host's
 * playback, setup, levels and ad dispatchers, keyed by event, while play, pause, stop, load and
 * seek go to the page through host.scriptApi. Getters read position, duration and quality from
 * host.model without calling the page. The lifecycle calls b and c work as a pair, because only b
 * records whether playback was running.
 */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.config.PlayerConfig;
import app.player.events.AdEvent;
import app.player.events.LevelsEvent;
import app.player.events.PlaybackEvent;
import app.player.events.SetupEvent;
import app.player.fullscreen.ActivityFullscreen;
import app.player.jw.PlayerVisibilityController;
import app.resources.ResourceIds;
import player.api.listeners.AdCompleteListener;
import player.api.listeners.AdErrorListener;
import player.api.listeners.AdPauseListener;
import player.api.listeners.AdPlayListener;
import player.api.listeners.AdSkippedListener;
import player.api.listeners.CompleteListener;
import player.api.listeners.ErrorListener;
import player.api.listeners.LevelsChangedListener;
import player.api.listeners.LevelsListener;
import player.api.listeners.PauseListener;
import player.api.listeners.PlayListener;
import player.api.listeners.ReadyListener;
import player.bridge.PlayerState;
import player.bridge.PlayerView;
import playlist.model.PlaylistItem;

import org.json.JSONArray;

/**
 * The player view apps put in their layouts. It builds the SDK's player host (player.bridge.
 * PlayerView: the page running the player core, the event bridges and the native provider) and
 * hands the app's listeners and calls to it; position, duration and quality come from its model.
 */
public class JWPlayerView extends FrameLayout {
    public final PlayerView host;
    /**
     * Cached here: set from the config and by setControls, and returned by getControls without
     * asking the page.
     */
    private boolean controls;
    /**
     * True only when b() found the player PLAYING; c() uses it to resume, so a player the user had
     * paused stays paused.
     */
    private boolean pausedByLifecycle;

    public JWPlayerView(Context context) {
        this(context, null);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.JWPlayerView);
        PlayerConfig config = new PlayerConfig.Builder(attributes).build();
        // Recycled only after the builder has read it; the TypedArray is not used again.
        attributes.recycle();
        controls = config.isControlsEnabled();
        host = new PlayerView(context, this, config);
        // Made after the host exists because the controller takes the host; its listener list then
        // gets the viewable dispatcher so visibility changes reach it.
        host.visibility = new PlayerVisibilityController(this, host);
        host.visibility.listeners.add(host.viewableDispatcher);
    }

    /** Told when the player is set up (see player.metrics.PlayerListener). */
    public interface InitializationListener {
    }

    /**
     * The overloads below differ only in dispatcher and event key; Java picks one by the
     * listener's static type.
     */
    public void a(PlayListener listener) {
        host.playbackDispatcher.addListener(PlaybackEvent.PLAY, listener);
    }

    public void a(PauseListener listener) {
        host.playbackDispatcher.addListener(PlaybackEvent.PAUSE, listener);
    }

    public void a(CompleteListener listener) {
        host.playbackDispatcher.addListener(PlaybackEvent.COMPLETE, listener);
    }

    public void a(ErrorListener listener) {
        host.playbackDispatcher.addListener(PlaybackEvent.ERROR, listener);
    }

    public void a(ReadyListener listener) {
        host.readyDispatcher.addListener(SetupEvent.READY, listener);
    }

    public void a(LevelsListener listener) {
        host.levelsDispatcher.addListener(LevelsEvent.LEVELS, listener);
    }

    public void a(LevelsChangedListener listener) {
        host.levelsDispatcher.addListener(LevelsEvent.LEVELS_CHANGED, listener);
    }

    public void a(AdPlayListener listener) {
        host.adDispatcher.addListener(AdEvent.AD_PLAY, listener);
    }

    public void a(AdPauseListener listener) {
        host.adDispatcher.addListener(AdEvent.AD_PAUSE, listener);
    }

    public void a(AdCompleteListener listener) {
        host.adDispatcher.addListener(AdEvent.AD_COMPLETE, listener);
    }

    public void a(AdErrorListener listener) {
        host.adDispatcher.addListener(AdEvent.AD_ERROR, listener);
    }

    public void a(AdSkippedListener listener) {
        host.adDispatcher.addListener(AdEvent.AD_SKIPPED, listener);
    }

    /** Loads an item in place of the current one. */
    public void a(PlaylistItem item) {
        // The item's JSON goes in a one-element array, so the script reads load([{...}]);
        // JSONArray's text form is a valid script literal.
        host.scriptApi.executeScript("load(" + new JSONArray().put(item.toJson()) + ");");
    }

    /** setFullscreen */
    public void a(boolean fullscreen, boolean allowRotation) {
        // allowRotation is stored only on an ActivityFullscreen delegate, and before the switch,
        // so it applies to this change; other delegates never see it.
        if (host.fullscreen.delegate instanceof ActivityFullscreen) {
            ((ActivityFullscreen) host.fullscreen.delegate).allowRotation = allowRotation;
        }
        host.scriptApi.setFullscreen(fullscreen);
    }

    public boolean getControls() {
        return controls;
    }

    public void setControls(boolean controls) {
        this.controls = controls;
        // Updates the cached flag and the page together, so getControls matches what was sent.
        host.scriptApi.setControls(controls);
    }

    /** play */
    public void e() {
        host.scriptApi.executeScript("play();");
    }

    /** pause */
    public void d() {
        host.scriptApi.executeScript("pause();");
    }

    /** stop */
    public void f() {
        host.scriptApi.executeScript("stop();");
    }

    /** seek, in seconds */
    public void a(double position) {
        // Sent through scriptApi.seek rather than as an executeScript string.
        host.scriptApi.seek(position);
    }

    /** In seconds. */
    public double getPosition() {
        // Read from the host's model, not from the page.
        return host.model.position;
    }

    /** In seconds. */
    public double getDuration() {
        return host.model.duration;
    }

    public int getCurrentQuality() {
        return host.model.qualityLevel;
    }

    public void setCurrentQuality(int index) {
        host.scriptApi.setQuality(index);
    }

    /** onDestroy */
    public void a() {
        host.destroy();
    }

    /** onPause: playback pauses and the render view is let go. */
    public void b() {
        // Taken from the state before d() sends the pause.
        pausedByLifecycle = host.model.state == PlayerState.PLAYING;
        if (pausedByLifecycle) {
            d();
        }
        host.surfaceHost.onStart();
    }

    /** onResume: the render view comes back, and what onPause paused plays again. */
    public void c() {
        host.surfaceHost.onResume();
        // Only a pause made by b() is undone; the flag is cleared first so a second c() does not
        // play again.
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            e();
        }
    }
}
