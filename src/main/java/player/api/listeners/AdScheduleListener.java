/*
 * Declares the callback that takes an ad schedule event, nothing more.
 */
package player.api.listeners;

import app.video.sdk.events.AdScheduleEvent;

/**
 * Receives AdScheduleEvent.
 */
public interface AdScheduleListener extends PlayerListener {
    void onAdSchedule(AdScheduleEvent event);
}
