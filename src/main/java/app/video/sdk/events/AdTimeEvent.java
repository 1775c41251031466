/*
 * Both values are stored unchecked. For example, position 12.5 of duration 30.0 leaves 30.0 − 12.5
 * = 17.5 seconds.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * Ad progress, in seconds.
 */
public class AdTimeEvent extends PlayerEvent {
    public final double position;
    public final double duration;

    public AdTimeEvent(double position, double duration) {
        this.position = position;
        this.duration = duration;
    }
}
