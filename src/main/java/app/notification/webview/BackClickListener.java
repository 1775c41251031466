/*
 * One-argument callback used as the web view screen's toolbar left-button handler. It finishes the
 * activity hosting WebViewContainerFragment, and skips that when the fragment has no activity.
 */
package app.notification.webview;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the hosting activity when the toolbar's left button is clicked.
 */
public final class BackClickListener extends Lambda implements Function1 {
    public final WebViewContainerFragment host;

    @Override
    public Object invoke(Object view) {
        Activity activity = host.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public BackClickListener(WebViewContainerFragment webViewContainerFragment) {
        super(1);
        this.host = webViewContainerFragment;
    }
}
