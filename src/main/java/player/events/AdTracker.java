package player.events;

/**
 * Ad tracking state of the model.
 */
public class AdTracker {
}
