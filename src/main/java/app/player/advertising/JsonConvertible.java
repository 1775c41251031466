/*
 * Implemented by objects that AdJsonParser.toJsonArray writes into arrays.
 */
package app.player.advertising;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();
}
