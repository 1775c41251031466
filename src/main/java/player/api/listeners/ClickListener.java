/*
 * Takes the same DisplayClickEvent as DisplayClickListener, under the method onClick.
 */
package player.api.listeners;

import player.api.DisplayClickEvent;

/**
 * Receives DisplayClickEvent.
 */
public interface ClickListener extends PlayerListener {
    void onClick(DisplayClickEvent event);
}
