/*
 * Counterpart of OpenListener: its one method takes the display close event.
 */
package player.api.listeners;

import player.api.DisplayCloseEvent;

/**
 * Receives DisplayCloseEvent.
 */
public interface CloseListener extends PlayerListener {
    void onClose(DisplayCloseEvent event);
}
