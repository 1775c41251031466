/*
 * Single-method callback taking the reached cue, typed as the base TimedCue.
 */
package com.media.player.model.listeners;

import com.media.player.model.TimedCue;

/**
 * Told when playback reaches a timed cue (app.playlist.timeline.PlaybackTimeTracker).
 */
public interface CueListener {
    void onCue(TimedCue cue);
}
