/*
 * Bundles position, duration and buffer level into one immutable snapshot, so a listener reads all
 * three from the same report.
 */
package player.api;

/**
 * A periodic position report, in seconds.
 */
public class PositionUpdate extends PlayerEvent {
    public final double position;
    public final double duration;
    public final double bufferPercent;

    public PositionUpdate(double position, double duration, double bufferPercent) {
        this.position = position;
        this.duration = duration;
        this.bufferPercent = bufferPercent;
    }
}
