package player.bridge;

import player.ads.ima.BaseProvider;
import player.events.ItemChangedEvent;
import player.events.listeners.ItemChangedListener;

public final class ActiveItemListener implements ItemChangedListener {
    public PlayerHost player;

    // Hands the active provider to the player when it can handle items.
    @Override
    public void onItemChanged(ItemChangedEvent itemChangedEvent) {
        BaseProvider provider = ((DefaultPlayerHost) player).registry.providers.get(((DefaultPlayerHost) player).registry.activeType);
        if(provider instanceof ItemHandler)
            ((DefaultPlayerHost) player).handleItem((ItemHandler)provider);
    }
}
