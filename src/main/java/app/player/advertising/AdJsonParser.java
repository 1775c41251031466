/*
 * Reads ad settings from a JSON object into enum values, and turns lists of JsonConvertible items
 * into a JSONArray. Each parse method reads one key with optString. An empty value falls back to
 * the matching default constant, and any other text is mapped to an enum.
 */
package app.player.advertising;

import android.text.TextUtils;

import app.ads.vast.AdBreakPosition;
import app.ads.vast.AdSystem;
import app.ads.vast.CreativeType;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdJsonParser {
    /**
     * These fallbacks are returned when the matching JSON key is absent or empty.
     */
    public static final AdSystem defaultClient = AdSystem.VAST;
    public static final AdBreakPosition defaultPosition = AdBreakPosition.UNKNOWN;
    public static final CreativeType defaultType = CreativeType.HTML;

	public AdJsonParser() {
	}

	/**
	 * A missing "client" key gives an empty string from optString, so VAST is returned. Any other
	 * text goes to AdSystem.fromString unchanged.
	 */
	public static AdSystem parseClient(JSONObject json) {
		AdSystem adSystem;
        String client = json.optString("client");
		if (TextUtils.isEmpty(client)) {
			adSystem = defaultClient;
		} else {
			adSystem = AdSystem.fromString(client);
		}

		return adSystem;
	}

	/**
	 * A null list gives null, not an empty array. Each element's toJson() result is appended in
	 * list order.
	 */
	public static JSONArray toJsonArray(List<? extends JsonConvertible> list) {
        JSONArray jsonArray;
        if (list == null) {
            jsonArray = null;
		} else {
            JSONArray array = new JSONArray();
            Iterator<? extends JsonConvertible> iterator = list.iterator();
            while (iterator.hasNext()) {
                JsonConvertible jsonConvertible = iterator.next();
                array.put(jsonConvertible.toJson());
            }
            jsonArray = array;
        }

        return jsonArray;
	}

	public static AdBreakPosition parsePosition(JSONObject json) {
		AdBreakPosition position;
        String adPosition = json.optString("adposition");
		if (adPosition.isEmpty()) {
			position = defaultPosition;
		} else {
			// Locale.US upper-casing keeps names matching the enum constants under any device
			// locale, e.g. "unknown" becomes "UNKNOWN". valueOf throws IllegalArgumentException
			// for text that names no constant.
			position = AdBreakPosition.valueOf(adPosition.toUpperCase(Locale.US));
		}

		return position;
	}

	public static CreativeType parseType(JSONObject json) {
		CreativeType type;
        String typeString = json.optString("type");
		if (typeString.isEmpty()) {
			type = defaultType;
		} else {
			// Same mapping as for position, e.g. "html" becomes "HTML"; unknown names throw.
			type = CreativeType.valueOf(typeString.toUpperCase(Locale.US));
		}

		return type;
	}
}
