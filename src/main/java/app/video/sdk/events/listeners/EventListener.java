package app.video.sdk.events.listeners;

/**
 * Anything an event dispatcher holds (see app.player.handlers.EventDispatcher).
 */
public interface EventListener {
}
