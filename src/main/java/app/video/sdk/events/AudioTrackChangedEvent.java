/*
 * index is final and stored unchecked, so any int, including a negative one, can arrive.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The selected audio track changed.
 */
public class AudioTrackChangedEvent extends PlayerEvent {
    public final int index;

    public AudioTrackChangedEvent(int index) {
        this.index = index;
    }
}
