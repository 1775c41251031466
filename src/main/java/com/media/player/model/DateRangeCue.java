package com.media.player.model;

import java.util.Date;
import java.util.Map;

/**
 * An EXT-X-DATERANGE cue of an HLS playlist, with its attributes.
 */
public class DateRangeCue extends TimedCue {
    public final Map<String, String> attributes;
    public final String id;
    public final Date startDate;
    public final double duration;

    public DateRangeCue(Map<String, String> attributes, String line, double start, double end, String id, Date startDate, double duration) {
        super(line, start, end);
        this.attributes = attributes;
        this.id = id;
        this.startDate = startDate;
        this.duration = duration;
    }
}
