package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The audio tracks of the item.
 */
public class AudioTracksEvent extends PlayerEvent {
}
