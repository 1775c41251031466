package player.api;

/**
 * A stream was opened.
 */
public class StreamOpenEvent extends PlayerEvent {
}
