/*
 * Passes the creative type up and adds no fields of its own.
 */
package app.video.sdk.events;

/**
 * The viewer skipped an ad, which so finished.
 */
public class AdSkippedEvent extends AdCompleteEvent {
    public AdSkippedEvent(String creativeType) {
        super(creativeType);
    }
}
