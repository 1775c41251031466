package player.api;

/**
 * Base of every event the player hands to its listeners.
 */
public class PlayerEvent {
}
