/*
 * Adds a program date to the timed cue and writes it as epoch milliseconds.
 */
package com.media.player.model;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An EXT-X-PROGRAM-DATE-TIME cue of an HLS playlist.
 */
public class ProgramDateCue extends TimedCue {
    public final Date programDateTime;

    public ProgramDateCue(String line, double start, double end, Date programDateTime) {
        super(line, start, end);
        this.programDateTime = programDateTime;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // programDateTime must be set; a null one throws when serialized.
            json.put("programDateTime", programDateTime.getTime());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
