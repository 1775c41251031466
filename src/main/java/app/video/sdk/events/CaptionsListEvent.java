package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The caption tracks of the item.
 */
public class CaptionsListEvent extends PlayerEvent {
}
