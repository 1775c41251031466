/*
 * ButtonClickListener.onClick receives this event; id is stored as given.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * A custom button of the control bar was clicked.
 */
public class ButtonClickEvent extends PlayerEvent {
    public final String id;

    public ButtonClickEvent(String id) {
        this.id = id;
    }
}
