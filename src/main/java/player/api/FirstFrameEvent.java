/*
 * Holds a single final load time, set once by the constructor.
 */
package player.api;

/**
 * The first frame of the item was rendered.
 */
public class FirstFrameEvent extends PlayerEvent {
    public final long loadTime;

    public FirstFrameEvent(long loadTime) {
        this.loadTime = loadTime;
    }
}
