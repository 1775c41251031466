package player.api;

/**
 * The last playlist item completed.
 */
public class PlaylistCompleteEvent extends PlayerEvent {
}
