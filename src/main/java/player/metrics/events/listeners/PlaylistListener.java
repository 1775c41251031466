package player.metrics.events.listeners;

/**
 * Told when a new playlist is loaded.
 */
public interface PlaylistListener {
}
