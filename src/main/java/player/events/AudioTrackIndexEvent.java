/*
 * Event payload holding one audio track index, fixed at construction without any range check.
 */
package player.events;

import player.api.PlayerEvent;

/**
 * The audio track index of the model.
 */
public class AudioTrackIndexEvent extends PlayerEvent {
    public final int index;

    public AudioTrackIndexEvent(int index) {
        this.index = index;
    }
}
