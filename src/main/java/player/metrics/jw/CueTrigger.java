/*
 * Binds a cue to its listener so that a player message can fire it later: the constructor stores
 * the surface, the listener and the cue, and the callback a hands the stored cue to the listener.
 */
package player.metrics.jw;

import app.config.Cue;
import app.player.jw.PlayerSurface;

import b.g.a.b.k0;

/**
 * The target of the player message sent at a cue's start: hands the cue to the listener.
 */
public final class CueTrigger implements k0.b_2 {
    public final PlayerSurface player;
    public final PlayerSurface.CueListener listener;
    public final Cue cue;

    public CueTrigger(PlayerSurface player, PlayerSurface.CueListener listener, Cue cue) {
        this.player = player;
        this.listener = listener;
        this.cue = cue;
    }

    @Override
    public void a(int messageType, Object payload) {
        // Both arguments are ignored, so every delivery passes the same cue, and each repeated
        // message calls onCue again.
        listener.onCue(cue);
    }
}
