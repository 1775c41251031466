package app.player.jw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.g.a.b.e1.b0;
import b.g.a.b.p0;
import b.g.a.b.r0.b_2;
import app.config.CaptionsConfig;
import app.config.PlayerConfig;
import player.bridge.ItemHandler;
import player.bridge.JsBridge;
import player.bridge.JavaScriptExecutor;
import player.bridge.PlayerHost;
import player.bridge.PlayerModel;
import player.bridge.PlayerView;
import player.bridge.WebViewExecutor;
import player.bridge.PlayerControls;
import app.player.handlers.AdEventDispatcher;
import app.player.handlers.ControlEventDispatcher;
import app.player.events.ControlsEvent;
import app.player.events.AdEvent;
import player.ads.ima.ImaAdsPlayer;
import player.ads.ima.ItemTracker;
import player.ads.ima.MetadataTracker;
import app.video.sdk.events.AdPlayEvent;
import app.video.sdk.events.ControlBarVisibilityEvent;
import player.api.listeners.AdPlayListener;
import player.api.listeners.ControlbarVisibilityListener;
import b.h.a.r.CueListener;
import b.h.a.r.MediaPlayerListener;
import b.h.a.r.PlayerListener;
import playlist.model.PlaylistSource;
import playlist.model.PlaylistItem;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettings;

import i.v.w;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A class that directly handles the ExoPlayer.
 */
public class MediaPlayerController implements
	b.g.a.b.s0.k_2.d,
	ItemHandler,
	AdPlayListener,
	ControlbarVisibilityListener,
	CueListener,
	PlayerListener,
	ViewListener {

	public interface PlaybackCallbacks {

		void onStart();

		void onPlayingChanged(boolean busy);

		void onStop();
	}

	/**
	 * The callbacks of a surface host: what it does when the app pauses, resumes and when the
	 * player is released (onPlayingChanged).
	 */
	public interface ViewLifecycle extends PlaybackCallbacks {
		default void onStart() {
		}

		default void onResume() {
		}

		default void onPlaying(boolean released) {
		}

		default void onPlayingChanged(boolean released) {
			onPlaying(released);
		}

		default void onStop() {
		}
	}

	/**
	 * Process-wide cookie store shared by every controller. ACCEPT_ORIGINAL_SERVER keeps only
	 * cookies whose domain matches the server that sent them.
	 */
	public static final CookieManager cookieManager = new CookieManager();

	static {
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}

	public final Context context;
	public final Handler mainHandler;

	public final JWPlayerView playerView;
	public final PlayerModel playerModel;
	public ExoPlayerSettings exoSettings;

	public PlayerHost host;
	public PlaybackHost player;

	public PlaybackCallbacks callbacks;

	public b_2 analyticsListener;

	public Set<MediaPlayerListener> eventListeners = new CopyOnWriteArraySet<>();

	public String mediaUrl;
	public Map<String, String> requestHeaders;
	public boolean preparing;

	public SubtitleView subtitleView;

	// Listens for HDMI audio plug events.
	public final b.g.a.b.s0.k_2 hdmiMonitor;
	public boolean receiversRegistered;

	public ControlEventDispatcher eventBus;

	public boolean hasSafeRegion;

	/**
	 * @param context       The context.
	 * @param playerView    JWPlayerView instance.
	 * @param mainHandler   Any messages put in this handler will be executed in the main thread.
	 * @param model         Player model instance.
	 * @param exoSettings   ExoPlayer settings/configuration accessor.
	 * @param adEventBridge Ad dispatcher instance.
	 * @param controlBus    Controls events dispatcher.
	 * @param callbacks     Playback callbacks.
	 */
	public MediaPlayerController(
		Context context,
		JWPlayerView playerView,
		Handler mainHandler,
		PlayerModel model,
		ExoPlayerSettings exoSettings,
		AdEventDispatcher adEventBridge,
		ControlEventDispatcher controlBus,
		PlaybackCallbacks callbacks) {
		this.context = context;
		this.playerView = playerView;
		this.mainHandler = mainHandler;

		playerModel = model;
		this.exoSettings = exoSettings;
		eventBus = controlBus;
		this.callbacks = callbacks;

		hdmiMonitor = new b.g.a.b.s0.k_2(context, this);

		setHdmiListening(true);

		// CookieHandler.setDefault is global to the process, so every HttpURLConnection in the app
		// uses this store afterwards. The identity check skips a redundant reset when another
		// controller already installed it.
		CookieHandler currentCookieHandler = CookieHandler.getDefault();
		if (currentCookieHandler != cookieManager) {
			CookieHandler.setDefault(cookieManager);
		}

		// Registered once per controller. onAdPlay ignores the event.
		adEventBridge.addListener(AdEvent.AD_PLAY, this);
	}

	/**
	 * Creates and prepares the player for the given media URL.
	 *
	 * @param playUrl      The media URL to resolve and play.
	 * @param autoplay     If true, play as soon as buffer is ready.
	 * @param seekPosition Position to start playback from, if greater than zero.
	 * @param hasCallback  If true, the new player is handed to the registered listeners.
	 * @param type         The type of source to play; use -1 to infer it from the URL.
	 * @param headers      Optional headers to be attached to HTTP requests.
	 * @param speed        The playback speed.
	 * @return The current {@link PlaybackHost}.
	 */
	public final PlaybackHost preparePlayer(
		final String playUrl,
		boolean autoplay,
		long seekPosition,
		boolean hasCallback,
		int type,
		Map<String, String> headers,
		float speed
	) {
		// While preparing is set, nothing is built and the current player, possibly null, is
		// returned unchanged.
		if (!preparing) {
			// Only one player per controller. Callers must call releasePlayer before preparing
			// again, or this throws.
			if (player != null) {
				throw new IllegalStateException("There is still an active player for this "
					+ "MediaPlayerController!");
			}

			mediaUrl = playUrl;
			requestHeaders = headers;

			((SurfaceHost) callbacks).prepareView();

			// The subtitle view is created on the main thread and only after this post runs. Until
			// then applySubtitleStyle and applyCues do nothing.
			if (subtitleView == null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						addSubtitleView();
					}
				});
			}

			// A DRM callback is only set up for URLs that belong to the playlist.
			DrmCallback drmCallback = null;
			// A DRM callback is created only when playUrl matches an item file or any of its
			// source files, compared without case. The labelled break leaves both loops on the
			// first source match. Null sources count as none.
			List<PlaylistItem> playlist = playerModel.config.playlist;
			if (playlist != null) {
				search:
				for (PlaylistItem item : playlist) {
					String file = item.file;
					if (file != null && file.equalsIgnoreCase(playUrl)) {
						drmCallback = new DrmCallback();
						break;
					}
					List<PlaylistSource> sources = item.sources;
					if (sources == null) {
						sources = new ArrayList<>();
					}
					for (PlaylistSource source : sources) {
						if (playUrl.equalsIgnoreCase(source.file)) {
							drmCallback = new DrmCallback();
							break search;
						}
					}
				}
			}

			// A missing setting counts as false.
			Boolean crossProtocolRedirects = playerModel.config.allowCrossProtocolRedirects;
			boolean allowCrossProtocolRedirects =
				crossProtocolRedirects != null ? crossProtocolRedirects : false;

			// This is the MediaSource representing the media to be played.
			b.g.a.b.d1.p_2 bandwidthMeter =
				new b.g.a.b.d1.p_2(null, new SparseArray<Long>(), 2000, b.g.a.b.e1.e.a, false);
			b.g.a.b.b1.d trackSelector = new b.g.a.b.b1.d(new b.g.a.b.b1.b_2.d());
			PlaybackEventListener eventListener =
				new PlaybackEventListener(trackSelector);
			// Type -1 makes buildMediaSourceFromUri infer the stream type from the URL path.
			b.g.a.b.z0.l_2 videoSource = buildMediaSourceFromUri(Uri.parse(playUrl), type,
				bandwidthMeter, headers,
				allowCrossProtocolRedirects, exoSettings.isChunkLessPreparationEnabled(),
				eventListener, mainHandler);

			// Create the player
			b.g.a.b.b0 loadControl = exoSettings.getLoadControl();

			b.g.a.b.u0.k_2 drmSessionManager = null;
			// Any Throwable is swallowed. If creation throws, the player is built with a null
			// manager. If only the listener registration throws, the manager is still passed to
			// the player.
			try {
				drmSessionManager = b.g.a.b.u0.k_2.a(drmCallback, null);
				drmSessionManager.e.a(mainHandler, eventListener);
			} catch (Throwable e) {
				// DRM setup failures are ignored.
			}
			b.g.a.b.r_2 renderersFactory = new b.g.a.b.r_2(context);
			Looper looper = b0.a();
			b.g.a.b.r0.a.a_2 analyticsCollectorFactory = new b.g.a.b.r0.a.a_2();
			b.g.a.b.d1.f playerBandwidthMeter = w.a(context);
			p0 exoPlayer = new p0(context, renderersFactory, trackSelector, loadControl, drmSessionManager,
				playerBandwidthMeter, analyticsCollectorFactory, looper);

			// Prepare the player with the source.
			exoPlayer.p();
			// The source is swapped here: a source already held in A is handed m before
			// videoSource takes its place and is handed d and m.
			b.g.a.b.z0.u previousSource = exoPlayer.A;
			if (previousSource != null) {
				((b.g.a.b.z0.l_2) previousSource).a(exoPlayer.m);
				exoPlayer.m.k();
			}
			exoPlayer.A = videoSource;
			videoSource.c_3.a(exoPlayer.d, exoPlayer.m);
			boolean playWhenReady = exoPlayer.e();
			int playbackSuppressionReason = exoPlayer.n.b(playWhenReady);
			exoPlayer.a(playWhenReady, playbackSuppressionReason);
			b.g.a.b.v exoPlayerImplInternal = exoPlayer.c;
			b.g.a.b.g0 playbackInfo = exoPlayerImplInternal.a(true, true, 2);
			exoPlayerImplInternal.p = true;
			exoPlayerImplInternal.o++;
			exoPlayerImplInternal.f.h.a.obtainMessage(0, 1, 1, videoSource).sendToTarget();
			exoPlayerImplInternal.a(playbackInfo, false, 4, 1, false);

			// Attach ourselves as a message sink.
			LayoutHook hook = new PlayerEventDispatcher(exoPlayer, eventListener);
			// From here until releasePlayer, player is non-null, and a second preparePlayer call
			// throws.
			player = new PlayerSurface(exoPlayer, hook, trackSelector);

			SurfaceHost surfaceHost = (SurfaceHost) callbacks;
			surfaceHost.renderer = player;
			// The latch is counted down only after surfaceHost.player is set, so threads waiting
			// on it see the new player.
			surfaceHost.readyLatch.countDown();

			PlayerSurface currentPlayer = (PlayerSurface) player;
			currentPlayer.setPlaybackSpeed(speed);
			currentPlayer.setPlayWhenReady(autoplay);
			PlayerEventDispatcher dispatcher = (PlayerEventDispatcher) currentPlayer.hook;
			dispatcher.videoListeners.add(this);
			dispatcher.cueListeners.add(this);
			if (analyticsListener != null) {
				dispatcher.addAnalyticsListener(analyticsListener);
			}
			// Only a positive seekPosition is used. Zero or negative seeks the current window to
			// the fixed value below instead of to 0.
			if (seekPosition > 0) {
				p0 seekPlayer = currentPlayer.exoPlayer;
				seekPlayer.a(seekPlayer.h(), seekPosition);
			} else {
				p0 seekPlayer = currentPlayer.exoPlayer;
				seekPlayer.a(seekPlayer.h(), b.g.a.b.v.TIME_UNSET);
			}

			// Set the surface if our host rendered before the player prepared.
			RenderView surfaceProvider = surfaceHost.renderView;
			if (surfaceProvider != null) {
				Surface surface = surfaceProvider.getSurface();
				if (surface.isValid()) {
					PlayerSurface hostPlayer = (PlayerSurface) surfaceHost.renderer;
					hostPlayer.surface = surface;
					p0 hostExoPlayer = hostPlayer.exoPlayer;
					hostExoPlayer.p();
					hostExoPlayer.n();
					hostExoPlayer.a(surface, false);
					hostExoPlayer.a(-1, -1);
				}
			}
			currentPlayer.refreshSurface();

			// Paired with the removal in releasePlayer.
			eventBus.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);

			// Apply cues when requested.
			scheduleCues(null);

			// Let the listeners know a new player is being set.
			for (MediaPlayerListener listener : eventListeners) {
				if (hasCallback) {
					PlaybackHost mediaPlayer = player;
					final ImaAdsPlayer adsPlayer = (ImaAdsPlayer) listener;
					adsPlayer.player = mediaPlayer;
					adsPlayer.metadataTracker = new MetadataTracker(adsPlayer.player, adsPlayer.host,
						adsPlayer.metaEvents, adsPlayer.providerId);
					PlayerEventDispatcher adsDispatcher =
						(PlayerEventDispatcher) ((PlayerSurface) adsPlayer.player).hook;
					adsDispatcher.videoListeners.add(adsPlayer);
					adsDispatcher.timelineListeners.add(adsPlayer);
					adsDispatcher.timelineListeners.add(adsPlayer.timeTracker);
					adsDispatcher.cueListeners.add(adsPlayer);
					adsDispatcher.mediaSink = adsPlayer.metadataTracker;
					adsDispatcher.videoListeners.add(adsPlayer.metadataTracker);
					adsDispatcher.parametersListeners.add(adsPlayer);
					adsPlayer.trackSelector =
						new TrackSelectionController(adsPlayer.player, adsPlayer.host, adsPlayer.providerId);
					PlayerControls.TrackSelectionHolder trackSelectionHolder = adsPlayer.trackSelectionHolder;
					if (trackSelectionHolder != null) {
						trackSelectionHolder.trackSelectionHelper = adsPlayer.trackSelector;
					}
					int pendingTrackIndex = adsPlayer.subtitlesTrack;
					// -1 means no track selection is pending.
					if (pendingTrackIndex != -1) {
						adsPlayer.trackSelector.selectTrack(2, pendingTrackIndex);
					}
					adsPlayer.mute(adsPlayer.config.isMuted());
					adsPlayer.handler.post(new Runnable() {
						@Override
						public void run() {
							ImaAdsPlayer.initialize(adsPlayer);
						}
					});
					PlayerView adsView = (PlayerView) adsPlayer.host;
					JsBridge jsBridge = adsView.jsBridge;
					ItemTracker itemTracker = adsView.itemTracker;
					// Uses the id of the tracker's current item as the startTimers argument.
					String itemId = itemTracker.get(itemTracker.currentIndex).id;
					JavaScriptExecutor executor = jsBridge.executor;
					String functionName = JsBridge.quote("startTimers");
					String argument = JsBridge.quote(itemId);
					((WebViewExecutor) executor).call(functionName, argument);
				}
			}
		}

		return player;
	}

	/**
	 * Releases the current media player, freeing up allocated resources.
	 *
	 * @param fullscreen Passed on to the playback callbacks.
	 */
	public final void releasePlayer(boolean fullscreen) {
		// Cleared even when no player exists.
		mediaUrl = null;
		PlaybackHost currentPlayer = player;
		if (currentPlayer != null) {
			PlayerSurface surfacePlayer = (PlayerSurface) currentPlayer;
			surfacePlayer.surface = null;
			p0 exoPlayer = surfacePlayer.exoPlayer;
			exoPlayer.p();
			exoPlayer.n.a(true);
			exoPlayer.c.o();
			exoPlayer.n();
			Surface surface = exoPlayer.q;
			if (surface != null) {
				// The surface is released only when r is set. The reference is dropped either way.
				if (exoPlayer.r) {
					surface.release();
				}
				exoPlayer.q = null;
			}
			b.g.a.b.z0.u mediaSource = exoPlayer.A;
			if (mediaSource != null) {
				((b.g.a.b.z0.l_2) mediaSource).a(exoPlayer.m);
				exoPlayer.A = null;
			}
			if (exoPlayer.E) {
				b.g.a.b.e1.u priorityTaskManager = exoPlayer.D;
				w.a(priorityTaskManager);
				priorityTaskManager.b(0);
				exoPlayer.E = false;
			}
			((b.g.a.b.d1.p_2) exoPlayer.l).c.a(exoPlayer.m);
			exoPlayer.B = Collections.emptyList();
			// Clearing player here is what lets the next preparePlayer proceed without throwing.
			player = null;
			((SurfaceHost) callbacks).renderer = null;
		}

		// Runs even without a player, so releasing twice is harmless for this registration.
		eventBus.removeListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);

		// Called on every release, including when no player existed.
		callbacks.onPlayingChanged(fullscreen);
	}

	/**
	 * Notifies the playback callbacks when the player starts playing.
	 *
	 * @param playWhenReady The latest playWhenReady value.
	 * @param playbackState The latest playbackState value.
	 */
	@Override
	public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		// Only the combination playWhenReady with state 3 reaches the host. The update runs later
		// on the host's own handler, not on the calling thread.
		if (playWhenReady && playbackState == 3) {
			final SurfaceHost surfaceHost = (SurfaceHost) callbacks;
			surfaceHost.handler.post(new Runnable() {
				@Override
				public void run() {
					SurfaceHost.setCoverVisibility(surfaceHost, View.INVISIBLE);
				}
			});
		}
	}

	/**
	 * Handles cues provided by the player, applying them on the main thread.
	 *
	 * @param cues A list of {@link b.g.a.b.a1.b_2}.
	 */
	@Override
	public final void onCues(final List<b.g.a.b.a1.b_2> cues) {
		PlaybackHost currentPlayer = player;
		// Cues are shown only once the player has selected tracks. Otherwise the subtitle view is
		// cleared by posting null. Both paths apply on the main thread.
		if (currentPlayer != null && ((PlayerSurface) currentPlayer).subtitlesEnabled) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					applyCues(cues);
				}
			});
		} else {
			scheduleCues(null);
		}
	}

	/**
	 * Handles player errors.
	 *
	 * @param exception Player exception describing the error.
	 */
	@Override
	public final void onPlayerError(Exception exception) {
		// Nothing to do.
	}

	/**
	 * Forwards video size changes to the playback callbacks.
	 *
	 * @param width                    Video width.
	 * @param height                   Video height.
	 * @param unappliedRotationDegrees Clockwise rotation in degrees still to be applied to the video.
	 * @param pixelWidthHeightRatio    The width to height ratio of each pixel.
	 */
	@Override
	public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
						float pixelWidthHeightRatio) {
		((SurfaceHost) callbacks).onVideoSizeChanged(
			width,
			height,
			unappliedRotationDegrees,
			pixelWidthHeightRatio);
	}

	@Override
	public final void onRenderedFirstFrame() {
		// Nothing to do.
	}

	@Override
	public void onAdPlay(AdPlayEvent e) {
		// Nothing to do.
	}

	/**
	 * Receives control bar visibility changes and requests the current safe region.
	 *
	 * @param e {@link ControlBarVisibilityEvent} with the latest visibility.
	 */
	@Override
	public void onControlBarVisibility(ControlBarVisibilityEvent e) {
		// host must be a PlayerView. This adds this controller to its safeRegionListeners on every
		// visibility change.
		this.hasSafeRegion = e.visible;

		PlayerView view = (PlayerView) host;
		view.safeRegionListeners.add(this);

		// Trigger it to get the current edges.
		String javascript = "SafeRegionHandler.onSafeRegion(JSON.stringify(playerInstance"
			+ ".getSafeRegion()));";
		b.g.a.d.g0.i_2.a(view.webView, javascript);
	}

	/**
	 * Registers or unregisters the receiver for HDMI audio capability changes.
	 *
	 * @param isListening Whether HDMI events should be received.
	 */
	public final void setHdmiListening(boolean isListening) {
		Intent stickyIntent = null;
		// receiversRegistered keeps repeated calls with the same value from registering or
		// unregistering twice.
		if (isListening && !receiversRegistered) {
			// Listen for HDMI events.
			b.g.a.b.s0.k_2 monitor = hdmiMonitor;
			if (monitor.g) {
				w.a(monitor.f);
			} else {
				monitor.g = true;
				b.g.a.b.s0.k_2.b_2 observer = monitor.e;
				if (observer != null) {
					observer.a.registerContentObserver(observer.b_4, false, observer);
				}
				if (monitor.d != null) {
					IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
					// registerReceiver returns the current sticky HDMI broadcast, or null if none,
					// and that result seeds f.
					stickyIntent = monitor.a.registerReceiver(monitor.d, filter, null, monitor.c);
				}
				monitor.f = b.g.a.b.s0.j_2.a(monitor.a, stickyIntent);
			}
			receiversRegistered = true;
		} else if (!isListening && receiversRegistered) {
			// HDMI events no longer required.
			b.g.a.b.s0.k_2 monitor = hdmiMonitor;
			// Teardown clears f and unregisters the receiver and observer before g is reset.
			if (monitor.g) {
				monitor.f = null;
				BroadcastReceiver receiver = monitor.d;
				if (receiver != null) {
					monitor.a.unregisterReceiver(receiver);
				}
				b.g.a.b.s0.k_2.b_2 observer = monitor.e;
				if (observer != null) {
					observer.a.unregisterContentObserver(observer);
				}
				monitor.g = false;
			}
			receiversRegistered = false;
		}
	}

	/**
	 * Applies the captions styling of the given config to the subtitle view.
	 *
	 * @param playerConfig The latest playerConfig.
	 */
	public final void applySubtitleStyle(final PlayerConfig playerConfig) {
		SubtitleView subView = subtitleView;
		// The view is created by a posted task in preparePlayer. Styling requested before that is
		// dropped, not deferred.
		if (subView == null) {
			return;
		}

		int rgbMask = 0xFFFFFF;
		CaptionsConfig captions = playerConfig.captions;
		if (captions == null) {
			// A missing captions config is replaced with a built default and written back into
			// playerConfig.
			captions = new CaptionsConfig.Builder().build();
			playerConfig.captions = captions;
		}
		b.g.a.b.a1.a defaultStyle = b.g.a.b.a1.a.g;

		// Caption styles (e.g. color, fontSize, backgroundColor, etc..)
		String captionType = captions.edgeStyle != null ? captions.edgeStyle : "none";
		int textOpacity = captions.fontOpacity != null ? captions.fontOpacity : 100;
		// Percent to 8-bit alpha with integer division: 100 gives 255 and 75 gives 191. Values
		// above 100 give an alpha over 255, and the shift loses the high bits.
		textOpacity = 255 * textOpacity / 100;

		String textColor = captions.color != null ? captions.color : "#ffffff";
		// The default style's colour with its alpha masked off is passed along with the hex
		// string. The alpha always comes from the opacity above.
		int fontColorRgb = defaultStyle.a & rgbMask;
		int fontColor = (textOpacity << 24) | b.g.a.d.g0.i_2.a(textColor, fontColorRgb);
		int bgColorRgb = defaultStyle.b_4 & rgbMask;

		textOpacity =
			captions.backgroundOpacity != null ? captions.backgroundOpacity : 75;
		textOpacity = 255 * textOpacity / 100;

		String backgroundColor = captions.backgroundColor != null
			? captions.backgroundColor : "#000000";
		int backgroundColorArgb = (textOpacity << 24) | b.g.a.d.g0.i_2.a(backgroundColor, bgColorRgb);
		int windowColorDefaultRgb = defaultStyle.c & rgbMask;

		// With no windowOpacity the window alpha is 0, so the window colour is fully transparent
		// by default.
		textOpacity = captions.windowOpacity != null ? captions.windowOpacity : 0;
		textOpacity = 255 * textOpacity / 100;

		String windowColorHex = captions.windowColor != null ? captions.windowColor : "#000000";
		int windowColor = (textOpacity << 24) | b.g.a.d.g0.i_2.a(windowColorHex, windowColorDefaultRgb);

		int edgeType = defaultStyle.d;
		// A null edgeStyle counts as "none". "none" gives edge type 0, "uniform" 1 (outline),
		// "dropshadow" gives 2, and any other string keeps the default style's d.
		switch (captionType) {
			case "none":
				edgeType = 0;
				break;
			case "uniform":
				edgeType = 1;
				break;
			case "dropshadow":
				edgeType = 2;
				break;
			default:
				break;
		}
		int defaultEdgeColor = defaultStyle.e;
		// Recombining the low 24 bits with the top 8 bits gives back defaultEdgeColor. For
		// example, 0x80FF0000 gives 0x00FF0000 | 0x80000000.
		int edgeColor = rgbMask & defaultEdgeColor | defaultEdgeColor >>> 24 << 24;
		Typeface typeface = defaultStyle.f;
		b.g.a.b.a1.a style = new b.g.a.b.a1.a(fontColor, backgroundColorArgb,
			windowColor, edgeType, edgeColor, typeface);
		subView.setStyle(style);

		// Text size
		int sizePercentage = captions.fontSize != null ? captions.fontSize : 15;
		subView.a(1, sizePercentage);
	}

	/**
	 * Gets a media source for the given URI, based on the stream type.
	 *
	 * @param uri                        The media URI to resolve a MediaSource for.
	 * @param type                       The type of the stream; use -1 to infer one based on the URL.
	 * @param bandwidthMeter             The bandwidth meter.
	 * @param requestHeaders             Optional request headers, such as cookies.
	 * @param allowCrossProtocolRedirect True if cross-protocol redirects should be allowed.
	 * @param useChunklessPreparation    True if chunkless need to be applied for HLS sources.
	 * @param eventListener              The event listener to connect the source to.
	 * @param mainHandler                The handler the listener is called on.
	 * @return Media source constructed based on the given URI.
	 */
	private b.g.a.b.z0.l_2 buildMediaSourceFromUri(
		Uri uri,
		int type,
		b.g.a.b.d1.p_2 bandwidthMeter,
		Map<String, String> requestHeaders,
		boolean allowCrossProtocolRedirect,
		boolean useChunklessPreparation,
		PlaybackEventListener eventListener,
		Handler mainHandler
	) {
		// Inference uses Uri.getPath, so a query string does not matter: "/a/index.m3u8?t=1" still
		// ends in .m3u8. A null path falls back to progressive.
		if (type == -1) {
			// Infer the content type from the URL path, then map it onto the stream types below.
			String path = uri.getPath();
			int contentType;
			if (path != null) {
				String lowerPath = b0.h(path);
				if (lowerPath.endsWith(".mpd")) {
					contentType = 0;
				} else if (lowerPath.endsWith(".m3u8")) {
					contentType = 2;
				} else if (lowerPath.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
					contentType = 1;
				} else {
					contentType = 3;
				}
			} else {
				contentType = 3;
			}
			// contentType and type number the formats differently. The switch below uses 0 for
			// SmoothStreaming, 1 for DASH, 2 for HLS and 3 for progressive.
			if (contentType == 0) {
				type = 1;
			} else if (contentType == 1) {
				type = 0;
			} else if (contentType == 2) {
				type = 2;
			} else {
				type = 3;
			}
		}
		b.g.a.b.d1.k_2.a dataSourceFactory;
		if (uri.toString().startsWith("asset:///")) {
			dataSourceFactory = new ContextPlayerFactory(context);
		} else {
			dataSourceFactory = b.g.a.d.g0.i_2.a(
				context,
				requestHeaders,
				bandwidthMeter,
				allowCrossProtocolRedirect
			);
		}
		b.g.a.b.z0.l_2 mediaSource;
		switch (type) {
			case 0:
				b.g.a.b.z0.k0.b_2.a ssChunkSourceFactory =
					new b.g.a.b.z0.k0.b_2.a(dataSourceFactory);
				// The manifest factory is built with null in place of bandwidthMeter, unlike the
				// chunk data source.
				mediaSource = new SsMediaSource.Factory(ssChunkSourceFactory,
					b.g.a.d.g0.i_2.a(context, requestHeaders, null, allowCrossProtocolRedirect))
					.createMediaSource(uri);
				break;
			case 1:
				b.g.a.b.z0.i0.h_2.a dashChunkSourceFactory =
					new b.g.a.b.z0.i0.h_2.a(dataSourceFactory);
				mediaSource = new DashMediaSource.Factory(
					dashChunkSourceFactory,
					b.g.a.d.g0.i_2.a(context, requestHeaders, null, allowCrossProtocolRedirect))
					.createMediaSource(uri);
				break;
			case 2:
				HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
				mediaSource = hlsFactory.a(useChunklessPreparation).createMediaSource(uri);
				break;
			case 3:
				b.g.a.b.d1.u loadErrorHandlingPolicy = new b.g.a.b.d1.u();
				b.g.a.b.v0.e extractorsFactory = new b.g.a.b.v0.e();
				w.c(true);
				mediaSource = new b.g.a.b.z0.r_2(
					uri,
					dataSourceFactory,
					extractorsFactory,
					loadErrorHandlingPolicy,
					null,
					1048576,
					null,
					null);
				break;
			default: {
				// Reached only for an explicit type outside 0 to 3. Inferred types always fall in
				// that range.
				throw new IllegalStateException("Unsupported type: " + type);
			}
		}
		// Source events are delivered on mainHandler.
		mediaSource.c_3.a(mainHandler, eventListener);
		return mediaSource;
	}

	/**
	 * Adds the subtitle view to the player view.
	 */
	private void addSubtitleView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		subtitleView = new SubtitleView(context);
		subtitleView.setLayoutParams(params);
		// Index 1 puts the view above child 0. playerView must already have a child, or addView
		// throws IndexOutOfBoundsException.
		playerView.addView(subtitleView, 1);
	}

	/**
	 * Schedules applying cues on the PlayerView.
	 *
	 * @param cues The List of cues to apply.
	 */
	public final void scheduleCues(final List<b.g.a.b.a1.b_2> cues) {
		// Always posted, even from the main thread, so cues apply after already queued work. A
		// null list clears the view.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				applyCues(cues);
			}
		});
	}

	/**
	 * Applies the given cues to the player view.
	 *
	 * @param cues Cues to apply: pass null to clear.
	 */
	private void applyCues(List<b.g.a.b.a1.b_2> cues) {
		// No-op until the subtitle view exists. Each call also requests the safe region again.
		if (subtitleView != null) {
			PlayerView view = (PlayerView) host;
			view.safeRegionListeners.add(this);

			// Trigger it to get the current edges.
			String javascript = "SafeRegionHandler.onSafeRegion(JSON.stringify(playerInstance"
				+ ".getSafeRegion()));";
			b.g.a.d.g0.i_2.a(view.webView, javascript);
			subtitleView.setCues(cues);
		}
	}
}
