/*
 * index is final and unchecked; any int, including a negative one, can arrive.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The selected caption track changed.
 */
public class CaptionsChangedEvent extends PlayerEvent {
    public final int index;

    public CaptionsChangedEvent(int index) {
        this.index = index;
    }
}
