package player.api;

/**
 * A stream started playing.
 */
public class StreamPlayEvent extends PlayerEvent {
}
