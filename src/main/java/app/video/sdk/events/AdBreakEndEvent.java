package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * An ad break ended.
 */
public class AdBreakEndEvent extends PlayerEvent {
}
