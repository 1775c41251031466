package player.api;

/**
 * An overlay of the player display opened.
 */
public class DisplayOpenEvent extends PlayerEvent {
}
