/*
 * Its single final flag is true when fullscreen was entered, false when left.
 */
package player.api;

/**
 * The player entered or left fullscreen.
 */
public class FullscreenChangedEvent extends PlayerEvent {
    public final boolean fullscreen;

    public FullscreenChangedEvent(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
