/*
 * Extends the timed cue with the range's id, start date, planned duration and raw attribute map,
 * adding them to the parent's JSON.
 */
package com.media.player.model;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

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

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A null startDate removes the key, as put with null does; a set date goes out as
            // epoch milliseconds, and the map is copied into a nested object.
            json.put("id", id).put("startDate", startDate == null ? null : startDate.getTime())
                    .put("plannedDuration", duration).put("attributes", new JSONObject(attributes));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
