/*
 * Declares one callback whose event carries the first frame's load time.
 */
package player.api.listeners;

import player.api.FirstFrameEvent;

/**
 * Receives FirstFrameEvent.
 */
public interface FirstFrameListener extends PlayerListener {
    void onFirstFrame(FirstFrameEvent event);
}
