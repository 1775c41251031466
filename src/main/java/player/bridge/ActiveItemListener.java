package player.bridge;

import player.ads.ima.BaseProvider;
import player.api.PlaylistResetEvent;
import player.api.listeners.PlaylistItemListener;

public final class ActiveItemListener implements PlaylistItemListener {
    public PlayerHost player;

    // Hands the active provider to the player when it can handle items.
    @Override
    public void onPlaylistItem(PlaylistResetEvent itemChangedEvent) {
        BaseProvider provider = ((PlayerView) player).providers.getCurrentProvider();
        if(provider instanceof ItemHandler)
            ((PlayerView) player).handleItem((ItemHandler)provider);
    }
}
