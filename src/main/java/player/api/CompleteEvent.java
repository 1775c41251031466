package player.api;

/**
 * The current item played to its end.
 */
public class CompleteEvent extends PlayerEvent {
}
