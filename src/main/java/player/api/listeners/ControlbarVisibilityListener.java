/*
 * Note the spelling: the interface says Controlbar while its event type says ControlBar.
 */
package player.api.listeners;

import app.video.sdk.events.ControlBarVisibilityEvent;

/**
 * Receives ControlBarVisibilityEvent.
 */
public interface ControlbarVisibilityListener extends PlayerListener {
    void onControlBarVisibility(ControlBarVisibilityEvent event);
}
