/*
 * A mutable holder whose delegate can be replaced or cleared at any time.
 */
package app.player.fullscreen;

/**
 * Holds what enters and leaves fullscreen for the provider; no delegate means no change.
 */
public final class FullscreenManager {
    public FullscreenDelegate delegate;
}
