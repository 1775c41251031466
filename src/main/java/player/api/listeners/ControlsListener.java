/*
 * Its only method takes the controls-state event from the SDK events package.
 */
package player.api.listeners;

import app.video.sdk.events.ControlsStateEvent;

/**
 * Receives ControlsStateEvent.
 */
public interface ControlsListener extends PlayerListener {
    void onControls(ControlsStateEvent event);
}
