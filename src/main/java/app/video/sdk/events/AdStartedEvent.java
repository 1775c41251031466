/*
 * Unlike AdCompleteEvent, this class has no subclass here. creativeType is stored as given, null
 * included.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * An ad's creative started; creativeType is its MIME type (e.g. "application/javascript" for a
 * VPAID creative).
 */
public class AdStartedEvent extends PlayerEvent {
    public final String creativeType;

    public AdStartedEvent(String creativeType) {
        this.creativeType = creativeType;
    }
}
