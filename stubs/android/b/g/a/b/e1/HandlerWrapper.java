// Stand-in for ExoPlayer 2.10's HandlerWrapper: a holds the wrapped handler.
package b.g.a.b.e1;

import android.os.Handler;

/**
 * ExoPlayer's is an interface.
 */
public final class HandlerWrapper {
    public final Handler a;

    public HandlerWrapper(Handler handler) {
        this.a = handler;
    }
}
