/*
 * Implements both i0.b_2 and w, so a single object can be registered for both kinds of callbacks,
 * writing to logcat under the PlaybackEvents tag. Only three overrides produce output: the h0
 * update, the s_2 error, and the pair of ready flag and state. Every other override has an empty
 * body.
 */
package app.player.jw;

import android.util.Log;

import b.g.a.b.h0;
import b.g.a.b.i0;
import b.g.a.b.q0;
import b.g.a.b.s_2;
import b.g.a.b.z0.e0;
import b.g.a.b.z0.w;

/**
 * Logs what the native player and its media source go through: state changes and errors.
 */
public final class PlaybackEventListener implements i0.b_2, w {
    private static final String TAG = "PlaybackEvents";

    public final b.g.a.b.b1.d trackSelector;

    public PlaybackEventListener(b.g.a.b.b1.d trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int repeatMode) {
    }

    @Override
    public void a(h0 playbackParameters) {
        Log.d(TAG, "speed " + playbackParameters.a);
    }

    @Override
    public void a(q0 timeline, Object manifest, int reason) {
    }

    @Override
    public void a(s_2 error) {
        // Passing the throwable to Log.e adds its stack trace to the log entry.
        Log.e(TAG, "playback error", error);
    }

    @Override
    public void a(e0 trackGroups, b.g.a.b.b1.k_2 trackSelections) {
    }

    @Override
    public void a(boolean isLoading) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // For example, playWhenReady true with state 3 logs "state 3, playing when ready", while
        // false logs just "state 3".
        Log.d(TAG, "state " + playbackState + (playWhenReady ? ", playing when ready" : ""));
    }

    @Override
    public void b(int reason) {
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
    }
}
