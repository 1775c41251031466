package player.api;

/**
 * The player display was clicked.
 */
public class DisplayClickEvent extends PlayerEvent {
}
