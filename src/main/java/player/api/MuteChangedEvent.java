/*
 * The final flag records whether the player is now muted.
 */
package player.api;

/**
 * The player was muted or unmuted.
 */
public class MuteChangedEvent extends PlayerEvent {
    public final boolean muted;

    public MuteChangedEvent(boolean muted) {
        this.muted = muted;
    }
}
