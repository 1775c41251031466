/*
 * Holds one cue's id with its start and end times, copyable through the copy constructor and
 * serialized by toJson. All three keys are written, since primitives are never null. The exception
 * is a NaN or infinite time, which org.json rejects, leaving only the keys put before it.
 */
package app.config;

import app.player.advertising.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public class Cue implements JsonConvertible{
    public int    id;
    public double startTime;
    public double endTime;

    public Cue(int id, double startTime, double endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    public Cue(Cue other) {
        this.id = other.id;
        this.startTime = other.startTime;
        this.endTime = other.endTime;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.putOpt("startTime", this.startTime);
            object.putOpt("id", this.id);
            object.putOpt("endTime", this.endTime);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
