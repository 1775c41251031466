/*
 * Event payload carrying one boolean, fixed once the event is constructed.
 */
package player.events;

import player.api.PlayerEvent;

/**
 * Metadata of the ad being played.
 */
public class AdMetadataEvent extends PlayerEvent {
    public final boolean value;

    public AdMetadataEvent(boolean value) {
        this.value = value;
    }
}
