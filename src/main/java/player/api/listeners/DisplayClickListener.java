/*
 * Same event as ClickListener, but with its own method name, onDisplayClick.
 */
package player.api.listeners;

import player.api.DisplayClickEvent;

/**
 * Receives DisplayClickEvent.
 */
public interface DisplayClickListener extends PlayerListener {
    void onDisplayClick(DisplayClickEvent event);
}
