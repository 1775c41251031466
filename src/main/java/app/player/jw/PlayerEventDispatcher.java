package app.player.jw;

import b.g.a.b.h0;
import b.g.a.b.i0;
import b.g.a.b.j0;
import b.g.a.b.p0;
import b.g.a.b.q0;
import b.g.a.b.s_2;
import b.g.a.b.z0.e0;
import player.ads.ima.ImaAdsPlayer;
import player.ads.ima.MetadataTracker;
import b.h.a.r.CueListener;
import b.h.a.r.MetadataListener;
import b.h.a.r.PlaybackParametersListener;
import b.h.a.r.PlayerListener;
import b.h.a.r.TimelineListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes the events of an ExoPlayer instance to the registered listeners.
 */
public final class PlayerEventDispatcher
	implements i0.b_2, b.g.a.b.x0.f, b.g.a.b.a1.k_2, b.g.a.b.f1.q_2, LayoutHook {

	/**
	 * When set, this must be a MetadataTracker, or metadata delivery throws a ClassCastException.
	 */
	public MetadataListener mediaSink;

	/**
	 * Copy-on-write lists let listeners be added from other threads while events are being
	 * iterated.
	 */
	public final CopyOnWriteArrayList<PlayerListener> videoListeners = new CopyOnWriteArrayList<>();
	public final CopyOnWriteArrayList<PlaybackParametersListener> parametersListeners = new CopyOnWriteArrayList<>();
	public final CopyOnWriteArrayList<CueListener> cueListeners = new CopyOnWriteArrayList<>();
	public final CopyOnWriteArrayList<TimelineListener> timelineListeners = new CopyOnWriteArrayList<>();

	public final p0 exoPlayer;

	public PlayerEventDispatcher(p0 exoPlayer, PlaybackEventListener listener) {
		this.exoPlayer = exoPlayer;
		// The constructor registers this dispatcher on the player. It is meant to be built once
		// per player, as preparePlayer does.
		exoPlayer.i_3.add(this);
		// Deliver cues that the player already holds.
		if (!exoPlayer.B.isEmpty()) {
			a(exoPlayer.B);
		}
		exoPlayer.h.add(this);
		exoPlayer.p();
		// addIfAbsent keeps the same wrapper from being registered twice on c.h.
		exoPlayer.c.h.addIfAbsent(new b.g.a.b.m_2.a(this));
		exoPlayer.f.add(this);
		exoPlayer.p();
		exoPlayer.c.h.addIfAbsent(new b.g.a.b.m_2.a(listener));
	}

	/**
	 * The listener is added to m.b_4.
	 */
	public final void addAnalyticsListener(b.g.a.b.r0.b_2 listener) {
		exoPlayer.p();
		exoPlayer.m.b_4.add(listener);
	}

	@Override
	public final void a() {
	}

	@Override
	public void a(int repeatMode) {
		j0.a(this, repeatMode);
	}

	@Override
	public void a(int width, int height) {
		b.g.a.b.f1.p_2.a(this, width, height);
	}

	/**
	 * Invokes all listeners with the video size change.
	 *
	 * @param width The new video width
	 * @param height The new video height
	 * @param unappliedRotationDegrees The current unapplied rotation in degrees
	 * @param pixelWidthHeightRatio The current aspect ratio
	 */
	@Override
	public final void a(int width, int height, int unappliedRotationDegrees, float
		pixelWidthHeightRatio) {
		for (PlayerListener videoListener : videoListeners) {
			videoListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
		}
	}

	/**
	 * Forwards playback parameter changes to the listeners.
	 *
	 * @param playbackParameters The current playback parameters
	 */
	@Override
	public final void a(h0 playbackParameters) {
		// Every entry in parametersListeners must be an ImaAdsPlayer, or the cast throws while
		// iterating.
		for (ImaAdsPlayer listener : (CopyOnWriteArrayList<ImaAdsPlayer>) (CopyOnWriteArrayList) parametersListeners) {
			listener.onPlaybackParametersChanged(playbackParameters);
		}
	}

	/**
	 * Called after a timeline or manifest change
	 *
	 * @param timeline       The new timeline
	 * @param manifest       The new manifest
	 * @param reason         The timeline change reason
	 */
	@Override
	public final void a(q0 timeline, Object manifest, int reason) {
		// The manifest is forwarded, but the change reason is dropped.
		for (TimelineListener listener : timelineListeners) {
			listener.onTimelineChanged(timeline, manifest);
		}
	}

	/**
	 * Called when the player encounters an error
	 *
	 * @param error An s_2 describing the error
	 */
	@Override
	public final void a(s_2 error) {
		for (PlayerListener videoListener : videoListeners) {
			videoListener.onPlayerError(error);
		}
	}

	/**
	 * Called when metadata is emitted during playback.
	 *
	 * @param metadata The metadata emitted
	 */
	@Override
	public final void a(b.g.a.b.x0.a metadata) {
		// Metadata is dropped until mediaSink is set.
		if (mediaSink != null) {
			((MetadataTracker) mediaSink).emitId3Metadata(metadata);
		}
	}

	/**
	 * Called when the tracks are changed
	 *
	 * @param trackGroups The new trackGroups
	 * @param trackSelections The new trackSelections
	 */
	@Override
	public final void a(e0 trackGroups, b.g.a.b.b1.k_2 trackSelections) {
	}

	/**
	 * Forwards cues to the cue listeners.
	 *
	 * @param cues The cues to forward
	 */
	@Override
	public final void a(List<b.g.a.b.a1.b_2> cues) {
		for (CueListener listener : cueListeners) {
			listener.onCues(cues);
		}
	}

	@Override
	public final void a(boolean isLoading) {
	}

	/**
	 * Called:
	 * - When the player state changes.
	 * - When this listener is registered to a player
	 *
	 * @param playWhenReady If the player will start playing as soon as the media is buffered.
	 * @param playbackState The new state of the player.
	 */
	@Override
	public final void a(boolean playWhenReady, int playbackState) {
		// Per the contract above, this also fires once on registration, not only on state changes.
		for (PlayerListener videoListener : videoListeners) {
			videoListener.onPlayerStateChanged(playWhenReady, playbackState);
		}
	}

	@Override
	public final void b() {
		for (PlayerListener videoListener : videoListeners) {
			videoListener.onRenderedFirstFrame();
		}
	}

	@Override
	public final void b(int playbackState) {
	}

	@Override
	public void b(boolean shuffleModeEnabled) {
		j0.a(this, shuffleModeEnabled);
	}
}
