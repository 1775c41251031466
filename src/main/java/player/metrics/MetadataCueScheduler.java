/*
 * Delivers a playlist item's metadata cues to registered MetadataListener objects as playback
 * reaches them. A new playlist item sets playing to false and calls setCues, which marks each cue
 * NOT_FIRED and has scheduleCues post one message per cue on the player, each built with queueCue
 * as its callback. queueCue fires the cue at once while playing and otherwise marks it QUEUED;
 * onPlay then fires every QUEUED cue. A seek resets every cue to NOT_FIRED and queues those whose
 * window holds the seek position, so they fire on the next onPlay.
 */
package player.metrics;

import android.os.Handler;

import player.bridge.PlayerView;
import app.player.events.PlaybackEvent;
import app.player.events.PlaylistEvent;
import app.player.events.SeekEvent;
import app.player.handlers.EventDispatcher;
import app.config.Cue;
import player.metrics.events.MetadataEvent;
import player.api.PlayedEvent;
import player.api.PlaylistResetEvent;
import player.api.TimeRange;
import player.metrics.events.listeners.MetadataListener;
import player.api.listeners.PlaylistItemListener;
import player.api.listeners.PlayListener;
import player.api.listeners.SeekStartListener;
import player.metrics.jw.CueTrigger;
import app.player.jw.PlayerSurface;

import b.g.a.b.k0;
import b.g.a.b.p0;

import i.v.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MetadataCueScheduler implements PlayListener, PlaylistItemListener, SeekStartListener {

	/**
	 * Per-cue state: NOT_FIRED until reached, QUEUED when reached while not playing or when a seek
	 * lands inside its window, FIRED once delivered to listeners.
	 */
	public enum CueState {
		NOT_FIRED,
		QUEUED,
		FIRED
	}

	public final EventDispatcher<PlaybackEvent> playEvents;
	public final EventDispatcher<PlaylistEvent> playlistEvents;
	public final EventDispatcher<SeekEvent> seekEvents;

	public PlayerView playerView;

	/**
	 * Keyed by Cue, so the Cue's equals and hashCode decide whether two cues count as one; setCues
	 * replaces its whole content.
	 */
	public HashMap<Cue, CueState> cueStates = new HashMap<>();
	/**
	 * True from onPlay until the next playlist item; queueCue reads it to choose between firing
	 * now and waiting.
	 */
	public boolean playing;
	/**
	 * Every message created by scheduleCues, kept so setCues can call b on each before dropping
	 * them.
	 */
	public ArrayList<k0> pendingCues;
	/**
	 * Copy-on-write, so fireCue iterates a snapshot and a listener added or removed during
	 * delivery does not disturb the loop; a duplicate listener is stored once.
	 */
	public Set<MetadataListener> listeners = new CopyOnWriteArraySet<>();

	public MetadataCueScheduler(
			EventDispatcher<SeekEvent> seekEvents,
			EventDispatcher<PlaybackEvent> playEvents,
			EventDispatcher<PlaylistEvent> playlistEvents,
			PlayerView playerView) {

		this.playEvents = playEvents;
		this.playlistEvents = playlistEvents;
		this.seekEvents = seekEvents;
		this.playing = false;
		this.pendingCues = new ArrayList<>();
		// Subscribes to play, playlist-item and seek events, which reach onPlay, onPlaylistItem
		// and onSeekStart.
		this.playEvents.addListener(PlaybackEvent.PLAY, this);
		this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
		this.seekEvents.addListener(SeekEvent.SEEK, this);

		this.playerView = playerView;
	}

	/**
	 * Nothing is scheduled while the controller's player is null. Each call posts a new message
	 * for every cue in cueStates and appends it to pendingCues.
	 */
	public final void scheduleCues() {
		PlayerSurface player =
				(PlayerSurface) this.playerView.mediaController.player;

		if (player == null || this.cueStates == null || this.cueStates.keySet() == null) {
			return;
		}

		for (Cue cue : this.cueStates.keySet()) {
			PlayerSurface player1 =
					(PlayerSurface) this.playerView.mediaController.player;
			// Fractional seconds are kept: 2.7 becomes 2700 ms.
			int positionMs = (int) (cue.startTime * 1000);
			// queueCue is handed to CueTrigger as the callback for this cue.
			PlayerSurface.CueListener listener = this::queueCue;
			p0 instance = player1.exoPlayer;
			CueTrigger trigger = new CueTrigger(player1, listener, cue);
			instance.p();
			// Deliver the cue on this thread once playback reaches its start position
			k0 message = instance.c.a(trigger);
			w.c(!message.j);
			message.h = positionMs;
			// new Handler() binds to the calling thread's Looper, so this method must run on a
			// thread that has one, or Android throws.
			Handler handler = new Handler();
			w.c(!message.j);
			message.f = handler;
			w.c(!message.j);
			message.i_3 = false;
			message.e();
			this.pendingCues.add(message);
		}
	}

	/**
	 * Calls b on every pending message and forgets them before anything else, so a null or empty
	 * list leaves no cues and no pending messages. Example: a list of three distinct cues leaves
	 * three NOT_FIRED entries and, with a player present, three new pending messages.
	 */
	public final void setCues(List<Cue> cues) {
		this.cueStates.clear();

		for (k0 pendingCue : this.pendingCues) {
			pendingCue.b();
		}
		this.pendingCues.clear();
		if (cues == null || cues.size() <= 0) {
			return;
		}
		for (Cue cue : cues) {
			this.cueStates.put(cue, CueState.NOT_FIRED);
		}
		scheduleCues();
	}

	/**
	 * The cue is marked FIRED before listeners run, so a later queueCue for it while playing skips
	 * it; every listener gets the same MetadataEvent.
	 */
	public final void fireCue(Cue cue) {
		StringBuilder sb = new StringBuilder();
		sb.append("onExternalMetadata: Firing external metadata event: id: ")
				.append(cue.id)
				.append(" windowStart: ")
				.append(cue.startTime)
				.append(" windowEnd: ")
				.append(cue.endTime);

		this.cueStates.put(cue, CueState.FIRED);

		final MetadataEvent metadataEvent = new MetadataEvent(cue);

		for (final MetadataListener listener : this.listeners) {
			listener.onMetadata(metadataEvent);
		}
	}

	@Override
	public final void onPlay(PlayedEvent played) {
		this.playing = true;
		scheduleCues();
		if (this.cueStates == null) {
			return;
		}
		// fireCue only overwrites the value of a key already present, which is not a structural
		// change, so iterating the key set here does not throw.
		Iterator<Cue> iterator = this.cueStates.keySet().iterator();
		while (iterator.hasNext()) {
			Cue key = iterator.next();
			if (this.cueStates.get(key) == CueState.QUEUED) {
				fireCue(key);
			}
		}
	}

	@Override
	public final void onPlaylistItem(PlaylistResetEvent reset) {
		// Playback counts as stopped until the next onPlay, so cues reached before it are queued
		// rather than fired.
		this.playing = false;
		setCues(reset.item.externalMetadata);
	}

	@Override
	public final void onSeekStart(TimeRange timeRange) {
		Iterator<Cue> iterator = this.cueStates.keySet().iterator();

		while (iterator.hasNext()) {
			Cue key = iterator.next();
			this.cueStates.put(key, CueState.NOT_FIRED);
		}
		for (Cue cue : this.cueStates.keySet()) {
			double position = timeRange.position;
			if (position >= cue.startTime && position <= cue.endTime) {
				this.cueStates.put(cue, CueState.QUEUED);
			}
		}
	}

	/**
	 * While playing, fires the cue unless it is already FIRED, so it fires once until a seek or
	 * new cue list resets it; a cue not in the map reads as null and also fires. When not playing,
	 * it is stored as QUEUED for onPlay.
	 */
	public final void queueCue(Cue cue) {
		if (this.playing) {
			if (this.cueStates.get(cue) != CueState.FIRED) {
				fireCue(cue);
			}
		} else {
			this.cueStates.put(cue, CueState.QUEUED);
		}
	}

}
