/*
 * bufferPercent is a double stored as given; nothing here clamps it to a range.
 */
package app.video.sdk.events;

import player.api.PlayerEvent;

/**
 * The buffered share of the item changed.
 */
public class BufferChangeEvent extends PlayerEvent {
    public final double bufferPercent;

    public BufferChangeEvent(double bufferPercent) {
        this.bufferPercent = bufferPercent;
    }
}
