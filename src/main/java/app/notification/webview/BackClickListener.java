package app.notification.webview;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the hosting activity when the toolbar's left button is clicked.
 */
public final class BackClickListener extends e implements n.k.a.a {
    public final WebViewContainerFragment host;

    @Override
    public Object a(Object p1) {
        Activity activity = host.i();
        if (activity != null) {
            activity.finish();
        }
        return h_2.a;
    }

    public BackClickListener(WebViewContainerFragment webViewContainerFragment) {
        super(1);
        this.host = webViewContainerFragment;
    }
}
