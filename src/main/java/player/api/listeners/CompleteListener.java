/*
 * A single callback for an item's completion; it holds no state.
 */
package player.api.listeners;

import player.api.CompleteEvent;

/**
 * Receives CompleteEvent.
 */
public interface CompleteListener extends PlayerListener {
    void onComplete(CompleteEvent event);
}
