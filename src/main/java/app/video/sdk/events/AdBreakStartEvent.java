/*
 * Carries the ad system that opened the break. adSystem is final and set once at construction.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;
import app.ads.vast.AdSystem;

/**
 * An ad break began.
 */
public class AdBreakStartEvent extends PlayerEvent {
    public final AdSystem adSystem;

    public AdBreakStartEvent(AdSystem adSystem) {
        this.adSystem = adSystem;
    }
}
