/*
 * Carries only where the seek landed; the start is in TimeRange.
 */
package player.api;

/**
 * A seek ended at position, in seconds.
 */
public class SeekPosition extends PlayerEvent {
    public final double position;

    public SeekPosition(double position) {
        this.position = position;
    }
}
