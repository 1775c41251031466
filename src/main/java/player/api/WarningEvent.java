/*
 * Holds only the warning text; no exception accompanies it, unlike ErrorEvent.
 */
package player.api;

/**
 * A non-fatal problem the core reported.
 */
public class WarningEvent extends PlayerEvent {
    public final String message;

    public WarningEvent(String message) {
        this.message = message;
    }
}
