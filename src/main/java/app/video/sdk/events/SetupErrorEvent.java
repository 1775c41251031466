/*
 * Extends PlayerEvent directly, unlike RequestErrorEvent, and keeps its own message field.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The player could not be set up.
 */
public class SetupErrorEvent extends PlayerEvent {
    public final String message;

    public SetupErrorEvent(String message) {
        this.message = message;
    }
}
