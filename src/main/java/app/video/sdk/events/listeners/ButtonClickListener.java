/*
 * With a single method, a lambda taking the event can serve as the listener.
 */
package app.video.sdk.events.listeners;

import app.video.sdk.events.ButtonClickEvent;

/**
 * Receives clicks on a custom control bar button (see player.webbridge.ButtonClickBridge).
 */
public interface ButtonClickListener {
    void onClick(ButtonClickEvent event);
}
