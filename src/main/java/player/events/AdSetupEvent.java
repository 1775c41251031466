/*
 * Event payload that carries the AdSystem of the item; the reference is final once the event is
 * constructed.
 */
package player.events;

import player.api.PlayerEvent;
import app.ads.vast.AdSystem;

/**
 * Ads were set up for the item.
 */
public class AdSetupEvent extends PlayerEvent {
    public final AdSystem adSystem;

    public AdSetupEvent(AdSystem adSystem) {
        this.adSystem = adSystem;
    }
}
