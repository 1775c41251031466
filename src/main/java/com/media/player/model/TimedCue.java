package com.media.player.model;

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
}
