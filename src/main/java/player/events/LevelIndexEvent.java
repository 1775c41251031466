/*
 * Event payload holding one index, fixed at construction and not range-checked.
 */
package player.events;

import player.api.PlayerEvent;

/**
 * The caption index of the model.
 */
public class LevelIndexEvent extends PlayerEvent {
    public final int index;

    public LevelIndexEvent(int index) {
        this.index = index;
    }
}
