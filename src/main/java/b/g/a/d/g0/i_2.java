package b.g.a.d.g0;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import b.g.a.b.d1.HttpDataSource;
import b.g.a.b.d1.k_2;
import b.g.a.b.d1.p_2;

import java.util.Map;

/**
 * The player SDK's shared helpers: script evaluation in the player page, caption colour parsing
 * and the HTTP data source factory of the native player.
 */
public final class i_2 {

    /** Runs a script in the player page; call it on the page's thread. */
    public static void a(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    /** The RGB value of a "#rrggbb" colour, or the given default when the text is no colour. */
    public static int a(String color, int defaultRgb) {
        try {
            return Color.parseColor(color) & 0xFFFFFF;
        } catch (IllegalArgumentException | NullPointerException e) {
            return defaultRgb;
        }
    }

    /** A factory of HTTP data sources that send the given request headers. */
    public static k_2.a a(Context context, Map<String, String> requestHeaders, p_2 bandwidthMeter,
                          boolean allowCrossProtocolRedirects) {
        return new HttpDataSource.Factory(requestHeaders, allowCrossProtocolRedirects);
    }
}
