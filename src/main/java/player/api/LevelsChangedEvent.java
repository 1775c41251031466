/*
 * Carries the index of the newly selected level, fixed at construction.
 */
package player.api;

/**
 * The selected quality level changed.
 */
public class LevelsChangedEvent extends PlayerEvent {
    public final int index;

    public LevelsChangedEvent(int index) {
        this.index = index;
    }
}
