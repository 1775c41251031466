package player.api;

/**
 * The player went idle (stopped, or nothing loaded).
 */
public class IdleEvent extends PlayerEvent {
}
