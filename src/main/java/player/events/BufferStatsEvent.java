/*
 * Event payload pairing a position and a duration, both in seconds, stored as given with no check
 * that the position lies within the duration.
 */
package player.events;

import player.api.PlayerEvent;

/**
 * Position and duration as the buffer reports them, in seconds.
 */
public class BufferStatsEvent extends PlayerEvent {
    public final double position;
    public final double duration;

    public BufferStatsEvent(double position, double duration) {
        this.position = position;
        this.duration = duration;
    }
}
