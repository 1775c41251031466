/*
 * Differs from AdImpressionListener only in its event type, the viewable impression variant.
 */
package player.api.listeners;

import app.video.sdk.events.AdViewableImpressionEvent;

/**
 * Receives AdViewableImpressionEvent.
 */
public interface AdViewableImpressionListener extends PlayerListener {
    void onAdViewableImpression(AdViewableImpressionEvent event);
}
