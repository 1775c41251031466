/*
 * setupTime is a long stored exactly as given.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The player finished its setup.
 */
public class ReadyEvent extends PlayerEvent {
    public final long setupTime;

    public ReadyEvent(long setupTime) {
        this.setupTime = setupTime;
    }
}
