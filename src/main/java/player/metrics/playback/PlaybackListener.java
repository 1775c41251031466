package player.metrics.playback;

/**
 * Told of playback progress for the metrics.
 */
public interface PlaybackListener {
}
