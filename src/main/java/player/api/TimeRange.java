/*
 * Paired with SeekPosition, which reports where a seek ends; both fields here are final doubles.
 */
package player.api;

/**
 * A seek began: from position towards offset, in seconds.
 */
public class TimeRange extends PlayerEvent {
    public final double position;
    public final double offset;

    public TimeRange(double position, double offset) {
        this.position = position;
        this.offset = offset;
    }
}
