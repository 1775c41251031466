package app.player.fullscreen;

/**
 * Switches the player between its inline place and fullscreen.
 */
public interface FullscreenToggle {
    void setFullscreen(boolean fullscreen);
}
