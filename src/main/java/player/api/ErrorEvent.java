/*
 * Both fields are final and set only in the constructor, which accepts null for either.
 */
package player.api;

/**
 * A playback error, with the native exception behind it when there is one.
 */
public class ErrorEvent extends PlayerEvent {
    public final String message;
    public final Exception exception;

    public ErrorEvent(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }
}
