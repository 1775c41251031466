/*
 * Callback contract for the native player's video events: frame size with rotation and pixel
 * ratio, state together with the play intent, errors, and the first rendered frame.
 */
package b.h.a.r;

/**
 * Receives the native player's state, size, error and first-frame events
 * (app.player.jw.PlayerEventDispatcher.videoListeners).
 */
public interface PlayerListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(Exception exception);

    void onRenderedFirstFrame();
}
