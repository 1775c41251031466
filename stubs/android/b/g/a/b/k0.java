// Stand-in for ExoPlayer 2.10's PlayerMessage (b.g.a.b.k0) and its Target (k0.b_2): a message
// the player delivers to its target on the message's handler once playback reaches its position.
package b.g.a.b;

import android.os.Handler;

/**
 * Delivers type 0 and a null payload every time, where ExoPlayer passes the set type and payload;
 * send also skips ExoPlayer's already-sent check.
 */
public final class k0 {
    public interface b_2 {
        /** handleMessage */
        void a(int messageType, Object payload);
    }

    final v player;
    final b_2 target;
    /** handler, position (ms), deleteAfterDelivery, isSent */
    public Handler f;
    public long h = v.TIME_UNSET;
    public boolean i_3 = true;
    public boolean j;
    boolean delivered;
    boolean canceled;
    final Runnable deliver = this::deliver;

    k0(v player, b_2 target) {
        this.player = player;
        this.target = target;
    }

    /** send */
    public k0 e() {
        j = true;
        player.messages.add(this);
        player.scheduleMessages();
        return this;
    }

    /** cancel */
    public synchronized k0 b() {
        canceled = true;
        player.messages.remove(this);
        player.handler.removeCallbacks(deliver);
        return this;
    }

    private void deliver() {
        if (canceled || (delivered && i_3)) {
            return;
        }
        delivered = true;
        if (i_3) {
            player.messages.remove(this);
        }
        (f != null ? f : player.handler).post(() -> target.a(0, null));
    }
}
