/*
 * Callback interface that receives each AdMetadataEvent through its single onAdMetadata method.
 */
package player.events.listeners;

import player.events.AdMetadataEvent;

/**
 * Receives AdMetadataEvent.
 */
public interface AdMetadataListener {
    void onAdMetadata(AdMetadataEvent event);
}
