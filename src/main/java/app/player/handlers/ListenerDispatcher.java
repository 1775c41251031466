/*
 * Filters events while an IMA_DAI ad break is playing: during such a break only the types passed
 * as allowedEvents reach handleEvent, and all others are dropped. The flag is set from
 * AdBreakStartEvent.adSystem and cleared on ad break end or on a new playlist item. A break end
 * that never arrives is therefore still undone by the next item.
 */
package app.player.handlers;

import app.ads.vast.AdSystem;

import app.player.events.AdEvent;
import app.player.events.EventType;
import app.player.events.PlaylistEvent;

import app.video.sdk.events.AdBreakEndEvent;
import app.video.sdk.events.AdBreakStartEvent;
import player.api.PlayerEvent;
import player.api.PlaylistResetEvent;

import player.api.listeners.AdBreakEndListener;
import player.api.listeners.AdBreakStartListener;
import app.video.sdk.events.listeners.EventListener;
import player.api.listeners.PlaylistItemListener;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class ListenerDispatcher<T extends Enum<T> & EventType> extends EventDispatcher<T> implements AdBreakEndListener, AdBreakStartListener, PlaylistItemListener {
    public boolean inDaiAdBreak;
    public List<T> allowedEvents;

    /**
     * The constructor registers this object with both the registry and the ad dispatcher, so break
     * and playlist callbacks arrive through them. The AD_BREAK_START registration works because
     * AdEventDispatcher casts each such listener to this class.
     */
    public ListenerDispatcher(EventRegistry eventRegistry, AdEventDispatcher adEventDispatcher, T[] allowedEvents) {
        this.allowedEvents = Arrays.asList(allowedEvents);
        eventRegistry.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        adEventDispatcher.addListener(AdEvent.AD_BREAK_START, this);
        adEventDispatcher.addListener(AdEvent.AD_BREAK_END, this);
    }

    public void onAdBreakStart(AdBreakStartEvent event) {
        // A break from any other ad system sets the flag to false, so every event passes.
        this.inDaiAdBreak = event.adSystem == AdSystem.IMA_DAI;
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        this.inDaiAdBreak = false;
    }

    @Override
    public void onPlaylistItem(PlaylistResetEvent event) {
        this.inDaiAdBreak = false;
    }

    @Override
    public final void dispatch(T t, Set<EventListener> set, PlayerEvent eventPayload) {
        // For example, with allowedEvents = [A], during a DAI break A is forwarded and B is
        // dropped; outside such a break both are forwarded.
        boolean contains = this.allowedEvents.contains(t);
        if (this.inDaiAdBreak && !contains) {
            return;
        }
        handleEvent(t, set, eventPayload);
    }

    public abstract void handleEvent(T type, Set<EventListener> listeners, PlayerEvent payload);
}
