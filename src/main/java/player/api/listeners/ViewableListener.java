/*
 * Its one callback gets ViewableChange, a single flag for viewability.
 */
package player.api.listeners;

import player.api.ViewableChange;

/**
 * Receives ViewableChange.
 */
public interface ViewableListener extends PlayerListener {
    void onViewable(ViewableChange event);
}
