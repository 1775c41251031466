/*
 * Runs JavaScript in a WebView on the main thread. It holds scripts back until ready is true and
 * checks the license features each script needs against the current edition. evaluate either adds
 * the script to the registry's list or posts it through the main-looper handler to i_2.a along
 * with the web view. call builds a bracketed function call on playerInstance and sends it through
 * execute.
 */
package player.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import app.license.License;
import app.license.tier.Edition;
import app.license.tier.Feature;
import app.license.tier.LicenseRules;
import app.resources.StringResources;
import b.g.a.d.g0.i_2;

public final class WebViewExecutor extends JavaScriptExecutor {
    public final Context context;
    public final WebView webView;
    public boolean ready;
    public final Handler handler;
    public License licenseInfo;
    public final ListenerRegistry registry = new ListenerRegistry(this);

    /**
     * A script is queued only when the executor is not ready and value is true; with value false
     * it runs even before ready. When the edition is INVALID no feature check runs. Otherwise the
     * first feature the edition does not allow logs an error, and the whole script is dropped.
     */
    @Override
    public void evaluate(String function, boolean result, boolean value, Feature... listeners) {
        // Scripts are queued until the page is ready
        if (!ready && value) {
            registry.registrations.add(new ListenerRegistration(function, result, listeners));
        } else {
            Edition info = licenseInfo.edition;
            if (Edition.INVALID != info) {
                for (Feature feature: listeners) {
                    Context ctx = context;
                    boolean allowed = LicenseRules.isAllowed(feature, info);
                    if (!allowed) {
                        Log.e("LICENSE ERROR", ctx.getString(StringResources.invalid_key_edition, info));
                        return;
                    }
                }
            }
            // Posting to the main looper lets evaluate be called from any thread; the script runs
            // later, not before evaluate returns.
            handler.post(() -> i_2.a(webView, function));
        }
    }

    /**
     * ready starts false and licenseInfo starts null, so licenseInfo must be set before any script
     * runs rather than being queued.
     */
    public WebViewExecutor(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Calls a function of the player instance by its quoted name, with quoted arguments. */
    public void call(String function, String... arguments) {
        // Example: function 'seek' and argument 10 give playerInstance['seek'](10);, and with no
        // arguments the parentheses are empty.
        execute("playerInstance[" + function + "](" + String.join(", ", arguments) + ");");
    }
}
