/*
 * Framework MediaController.Callback subclass that keeps the given callback in a final field.
 */
package h.a.a.a.b;

import android.media.session.MediaController;

/**
 * The framework's media controller callback, holding the callback it stands for (c.a).
 */
public class g<T extends f> extends MediaController.Callback {
    public final T callback;

    public g(T callback) {
        this.callback = callback;
    }
}
