/*
 * Holds the page's executor and provides quote(), which escapes with JSONObject.quote (double
 * quotes, backslashes and control characters too), cuts off the outer double quotes, backslashes
 * single quotes and wraps the result in single quotes; a tab comes out as \t.
 */
package player.bridge;

import org.json.JSONObject;

/**
 * Calls into the player page through its executor, with script-safe string arguments.
 */
public final class JsBridge {
    public final JavaScriptExecutor executor;

    public JsBridge(JavaScriptExecutor executor) {
        this.executor = executor;
    }

    /** A string as a script literal: "it's" becomes "'it\'s'"; null stays null. */
    public static String quote(String text) {
        if (text == null) {
            return "null";
        }
        String json = JSONObject.quote(text);
        return "'" + json.substring(1, json.length() - 1).replace("'", "\\'") + "'";
    }
}
