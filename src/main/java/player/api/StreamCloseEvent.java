package player.api;

/**
 * A stream was closed.
 */
public class StreamCloseEvent extends PlayerEvent {
}
