/*
 * Takes MetaData, a PlayerEvent wrapping the stream's timed metadata as JSON.
 */
package player.api.listeners;

import player.api.MetaData;

/**
 * Receives MetaData.
 */
public interface MetaListener extends PlayerListener {
    void onMeta(MetaData event);
}
