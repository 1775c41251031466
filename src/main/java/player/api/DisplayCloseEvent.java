package player.api;

/**
 * An overlay of the player display closed.
 */
public class DisplayCloseEvent extends PlayerEvent {
}
