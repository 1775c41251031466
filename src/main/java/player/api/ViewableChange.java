/*
 * A single final flag, true when the player is now viewable, false otherwise.
 */
package player.api;

/**
 * The player became viewable or stopped being viewable.
 */
public class ViewableChange extends PlayerEvent {
    public final boolean viewable;

    public ViewableChange(boolean viewable) {
        this.viewable = viewable;
    }
}
