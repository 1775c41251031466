/*
 * Carries the new rate as a double, set once at construction.
 */
package player.api;

/**
 * The playback rate changed.
 */
public class PlaybackRateEvent extends PlayerEvent {
    public final double rate;

    public PlaybackRateEvent(double rate) {
        this.rate = rate;
    }
}
