/*
 * The two calls a fullscreen implementation provides; FullscreenManager holds one of them.
 */
package app.player.fullscreen;

/**
 * Moves the player into fullscreen and back.
 */
public interface FullscreenDelegate {
    void enterFullscreen();

    void exitFullscreen();
}
