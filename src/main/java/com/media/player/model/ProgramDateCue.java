package com.media.player.model;

import java.util.Date;

/**
 * An EXT-X-PROGRAM-DATE-TIME cue of an HLS playlist.
 */
public class ProgramDateCue extends TimedCue {
    public final Date programDateTime;

    public ProgramDateCue(String line, double start, double end, Date programDateTime) {
        super(line, start, end);
        this.programDateTime = programDateTime;
    }
}
