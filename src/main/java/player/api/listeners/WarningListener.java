/*
 * Gets WarningEvent, which carries only a message and no exception.
 */
package player.api.listeners;

import player.api.WarningEvent;

/**
 * Receives WarningEvent.
 */
public interface WarningListener extends PlayerListener {
    void onWarning(WarningEvent event);
}
