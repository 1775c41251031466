/*
 * One method, receiving the before-play event; the interface holds no state.
 */
package player.api.listeners;

import app.video.sdk.events.BeforePlayEvent;

/**
 * Receives BeforePlayEvent.
 */
public interface BeforePlayListener extends PlayerListener {
    void onBeforePlay(BeforePlayEvent event);
}
