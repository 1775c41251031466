package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * Ad event of the same name.
 */
public class AdRequestEvent extends PlayerEvent {
}
