/*
 * With a single method, a lambda taking the url can implement it.
 */
package app.video.sdk.events.listeners;

/**
 * Opens a link the player page navigates to.
 */
public interface UrlHandlerBase {
    void openUri(String url);
}
