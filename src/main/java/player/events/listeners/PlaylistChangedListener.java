package player.events.listeners;

/**
 * Marker of a model listener role.
 */
public interface PlaylistChangedListener {
}
