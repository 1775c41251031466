package app.prefs;

import android.content.SharedPreferences;

/**
 * Holds process-wide preference state.
 */
public final class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();
    /**
     * Static fields, so prefs, userId and tenantId are shared across the process.
     */
    public static SharedPreferences prefs;
    public static int userId;
    public static int tenantId;
}
