/*
 * Keeps the playback position from seek and time events and hands each playlist cue to every
 * registered CueListener once playback passes its start. Cues come from HlsPlaylistParser whenever
 * the timeline callback brings a manifest of type j_2, and pendingCues holds the ones still to
 * fire, in parse order. Time updates are ignored while seeking; when the seek ends, pending cues
 * are rebuilt from the new position. A new playlist item clears everything through reset.
 */
package app.playlist.timeline;

import b.g.a.b.q0;
import b.g.a.b.z0.j0.j_2;
import app.player.handlers.EventRegistry;
import app.player.handlers.SeekEventDispatcher;
import app.player.events.PlaylistEvent;
import app.player.events.SeekEvent;
import app.playlist.hls.HlsPlaylistParser;
import player.api.PlaylistResetEvent;
import player.api.PositionUpdate;
import player.api.SeekPosition;
import player.api.TimeRange;
import com.media.player.model.TimedCue;
import com.media.player.model.listeners.CueListener;
import player.api.listeners.PlaylistItemListener;
import player.api.listeners.SeekEndListener;
import player.api.listeners.SeekStartListener;
import player.api.listeners.TimeUpdateListener;
import b.h.a.r.TimelineListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks the playback position and notifies cue listeners once playlist cues are reached.
 */
public final class PlaybackTimeTracker implements PlaylistItemListener, SeekStartListener,
        SeekEndListener, TimeUpdateListener, TimelineListener {
    public double position;
    public boolean seeking;
    public List<TimedCue> cues;
    public List<TimedCue> pendingCues;
    /**
     * Copy-on-write, so listeners may be added or removed while onTime iterates over them.
     */
    public Set<CueListener> cueListeners = new CopyOnWriteArraySet<>();

    public PlaybackTimeTracker(EventRegistry eventRegistry,
                               SeekEventDispatcher timeEventRegistry) {
        eventRegistry.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        timeEventRegistry.addListener(SeekEvent.SEEK, this);
        timeEventRegistry.addListener(SeekEvent.SEEKED,this);
        timeEventRegistry.addListener(SeekEvent.TIME, this);
        reset();
    }

    public final void reset() {
        position = 0.0;
        seeking = false;
        cues = new ArrayList<>();
        pendingCues = new ArrayList<>();
    }

    /**
     * A cue stays pending while its end lies after the position, so a seek back makes earlier cues
     * fire again and a seek past a cue's end skips it.
     */
    public final void rebuildPending() {
        pendingCues = new ArrayList<>();
        for (TimedCue cue : cues) {
            if (cue.end > position) {
                pendingCues.add(cue);
            }
        }
    }

    @Override
    public final void onTimelineChanged(q0 timeline, Object manifest) {
        if (manifest instanceof j_2) {
            List<String> manifestLines = ((j_2) manifest).a.b_4;
            // Taken before cues is replaced: every old cue no longer pending, i.e. already fired
            // or passed.
            List<TimedCue> done = new ArrayList<>(cues);
            done.removeAll(pendingCues);
            cues = HlsPlaylistParser.parse(manifestLines);
            // Cues ending after the position become pending again, except the ones (the same
            // playlist line) already notified or passed.
            rebuildPending();
            pendingCues.removeIf(cue -> done.stream().anyMatch(old -> old.line.equals(cue.line)));
        }
    }

    @Override
    public final void onSeekEnd(SeekPosition seekPosition) {
        seeking = false;
        position = seekPosition.position;
        rebuildPending();
    }

    @Override
    public final void onSeekStart(TimeRange timeRange) {
        seeking = true;
        position = timeRange.offset + timeRange.position;
    }

    @Override
    public final void onTime(PositionUpdate positionUpdate) {
        if (seeking) {
            return;
        }
        position = positionUpdate.position;

        // Notify listeners of cues that have been reached and drop them
        if (pendingCues.size() == 0 || position <= pendingCues.get(0).start) {
            return;
        }
        // Removed after the loop, since removing from an ArrayList inside a for-each over it
        // throws ConcurrentModificationException.
        List<TimedCue> appliedCues = new ArrayList<>();
        for (TimedCue cue : pendingCues) {
            // Strictly greater, so a cue starting at 0.0 fires on the first update past 0.
            if (position > cue.start) {
                for (CueListener listener : cueListeners) {
                    listener.onCue(cue);
                }
                appliedCues.add(cue);
            }
        }
        for (TimedCue cue: appliedCues) {
            pendingCues.remove(cue);
        }
    }

    @Override
    public final void onPlaylistItem(PlaylistResetEvent resetEvent) {
        reset();
    }
}
