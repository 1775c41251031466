/*
 * Five coarse playback states that PlayerModel switches between.
 */
package player.bridge;

public enum PlayerState {
    IDLE, BUFFERING, PLAYING, PAUSED, COMPLETE
}
