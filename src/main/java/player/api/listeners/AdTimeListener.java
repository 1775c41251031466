package player.api.listeners;

/**
 * Listener type of its event; the dispatcher hands the event to the model directly.
 */
public interface AdTimeListener extends PlayerListener {
}
