/*
 * AdSkippedEvent extends this class, so a listener testing instanceof AdCompleteEvent also catches
 * skipped ads.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * An ad finished; creativeType is the MIME type of its creative.
 */
public class AdCompleteEvent extends PlayerEvent {
    public final String creativeType;

    public AdCompleteEvent(String creativeType) {
        this.creativeType = creativeType;
    }
}
