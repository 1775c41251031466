/*
 * Its one final index is set by the constructor and never changes.
 */
package player.api;

/**
 * The quality level actually on screen changed.
 */
public class VisualQuality extends PlayerEvent {
    public final int index;

    public VisualQuality(int index) {
        this.index = index;
    }
}
