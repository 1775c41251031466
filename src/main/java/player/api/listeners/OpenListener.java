/*
 * Counterpart of CloseListener, its one method taking the display open event.
 */
package player.api.listeners;

import player.api.DisplayOpenEvent;

/**
 * Receives DisplayOpenEvent.
 */
public interface OpenListener extends PlayerListener {
    void onOpen(DisplayOpenEvent event);
}
