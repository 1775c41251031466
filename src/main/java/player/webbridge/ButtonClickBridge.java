package player.webbridge;

import android.webkit.JavascriptInterface;

import app.video.sdk.events.ButtonClickEvent;
import app.video.sdk.events.listeners.ButtonClickListener;

import java.util.HashMap;
import java.util.Map;

public final class ButtonClickBridge {
    public Map<String, ButtonClickListener> handlers = new HashMap();

    /**
     * Called from page script with a button id; ids with no registered handler are silently
     * ignored.
     */
    @JavascriptInterface
    public final void onButtonClick(String id) {
        ButtonClickListener onClick = handlers.get(id);
        if (onClick != null) {
            onClick.onClick(new ButtonClickEvent(id));
        }

    }
}
