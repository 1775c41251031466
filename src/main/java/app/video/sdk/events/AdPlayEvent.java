/*
 * client is final, set once at construction, and may be null if the caller passes null.
 */
package app.video.sdk.events;

import app.ads.vast.AdSystem;
import player.api.PlayerEvent;

/**
 * An ad plays; client is the ad system playing it.
 */
public class AdPlayEvent extends PlayerEvent {
    public final AdSystem client;

    public AdPlayEvent(AdSystem client) {
        this.client = client;
    }
}
