package player.webbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.video.sdk.events.ButtonClickEvent;
import app.video.sdk.events.listeners.ButtonClickListener;

import java.util.HashMap;
import java.util.Map;

public final class ButtonClickBridge {
    public Map<String, ButtonClickListener> handlers = new HashMap();

    /**
     * Called from page script, on a WebView thread, with a button id; the handler is looked up and
     * run on the main thread. Ids with no registered handler are silently ignored.
     */
    @JavascriptInterface
    public final void onButtonClick(String id) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ButtonClickListener onClick = handlers.get(id);
            if (onClick != null) {
                onClick.onClick(new ButtonClickEvent(id));
            }
        });
    }
}
