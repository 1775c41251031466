/*
 * Opens a URI string as an Android intent from the given context, so that only activities
 * declaring the BROWSABLE category can match it.
 */
package player.webbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.video.sdk.events.listeners.UrlHandlerBase;

import java.net.URISyntaxException;

public final class IntentLauncher implements UrlHandlerBase {
    public Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    public final void openUri(String url) {
        try {
            // A bad URI, or one no installed app handles, is logged and nothing is launched.
            Intent intent = Intent.parseUri(url, 0);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Clearing the component and selector discards any explicit target named in the URI,
            // so the system resolves the intent from its action, data and categories.
            intent.setComponent(null);
            intent.setSelector(null);
            if (!(this.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // needed outside an activity's task
            }
            this.context.startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            Log.e("JWPlayerSDK", "Invalid URI: " + e.getMessage());
            e.printStackTrace();
        }

    }
}
