/*
 * Declares the only callback through which ad metadata events arrive here.
 */
package player.api.listeners;

import app.video.sdk.events.AdMetaEvent;

/**
 * Receives AdMetaEvent.
 */
public interface AdMetaListener extends PlayerListener {
    void onAdMeta(AdMetaEvent event);
}
