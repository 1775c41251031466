/*
 * Both fields are final and set in the constructor, so an instance can't be pointed at another
 * listener or cue, and a different cue needs a new CueMessageTarget. callback.onEvent runs on
 * whichever thread calls a(int, Object).
 */
package app.player.jw;

import app.config.Cue;
import b.g.a.b.k0;

// Hands the cue to the listener when the player delivers the message.
public final class CueMessageTarget implements k0.b_2 {

    public final PlayerSurface.PlayerListener callback;
    public final Cue metadata;

    public CueMessageTarget(PlayerSurface playerSurface, PlayerSurface.PlayerListener listener, Cue metadata) {
        callback = listener;
        this.metadata = metadata;
    }

    /**
     * Ignores the id and payload and forwards the same cue captured at construction on every
     * delivery.
     */
    @Override
    public final void a(int id, Object payload) {
        callback.onEvent(metadata);
    }
}
