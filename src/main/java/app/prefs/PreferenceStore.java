package app.prefs;

import android.content.SharedPreferences;

/**
 * Holds process-wide preference state.
 */
public final class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();
    /**
     * Static fields, so prefs, screenWidth and screenHeight are shared across the process.
     */
    public static SharedPreferences prefs;
    public static int screenWidth;
    public static int screenHeight;
}
