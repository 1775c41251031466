package app.livestream.ui.webview;

import androidx.lifecycle.Observer;

/**
 * Stateless no-op observer shared through INSTANCE; the type parameter is never used.
 */
public final class EmptyStringObserver<T> implements Observer<Object> {
    public static final EmptyStringObserver INSTANCE = new EmptyStringObserver<>();

    @Override
    public void onChanged(Object o) {
        // Join URL updates are not used
    }
}
