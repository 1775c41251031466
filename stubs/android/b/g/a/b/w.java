// Stand-in for ExoPlayer 2.10's ExoPlayerImplInternal (b.g.a.b.w): its handler (h.a) takes the
// prepare message (what 0, obj the media source) and starts the source on the player's looper.
package b.g.a.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import b.g.a.b.e1.HandlerWrapper;
import b.g.a.b.z0.u;

/**
 * Only message 0 is handled, preparing the source; others are dropped.
 */
public final class w {
    public final HandlerWrapper h;

    w(Looper looper, final v player) {
        this.h = new HandlerWrapper(new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 0) {
                    player.prepareSource((u) message.obj);
                }
            }
        });
    }
}
