/*
 * Immutable base cue whose toJson the subclasses extend with their own keys.
 */
package com.media.player.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cue of the stream's timeline: from start to end, in seconds, with the playlist line it came from.
 */
public class TimedCue {
    public final String line;
    public final double start;
    public final double end;

    public TimedCue(String line, double start, double end) {
        this.line = line;
        this.start = start;
        this.end = end;
    }

    /** The cue as timed metadata: its times, its playlist line and what its tag says. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A NaN or infinite time makes put throw, rethrown as IllegalStateException; a null
            // line drops its key.
            json.put("start", start).put("end", end).put("line", line);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
