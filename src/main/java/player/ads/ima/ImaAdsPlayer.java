/*
 * Wraps a media pipeline as a player provider that talks to a web host. load() does one of two
 * things: it sends an IMA DAI stream request and stops there, or it resets per-item state and then
 * prepares the stream now or leaves that to play(), depending on autoPlay. Player callbacks
 * (state, timeline, cues, errors, size and rate changes) become state updates and quoted
 * JavaScript events on the host, such as itemLoaded, seeked, qualityLevels and subtitlesTracks.
 * Time-to-first-frame starts in markRawTtff and closes on the first ready-and-playing state, minus
 * any time held by an ad. releasePlayer undoes loadStream's listener registration and clears
 * per-stream live and DVR state.
 */
package player.ads.ima;

import android.os.Handler;

import b.g.a.b.e1.b0;
import b.g.a.b.f0;
import b.g.a.b.h0;
import b.g.a.b.p0;
import b.g.a.b.q0;
import b.g.a.b.y;
import player.metrics.PlayerListener;
import player.metrics.TimedEvent;
import player.metrics.MetricsTracker;
import app.player.handlers.PlaybackEventDispatcher;
import app.player.events.PlaybackEvent;
import player.webbridge.MetaEventBridge;
import player.webbridge.LevelsEventBridge;
import player.bridge.EventBridge;
import player.bridge.EventSender;
import player.bridge.JsBridge;
import player.bridge.PlayerHost;
import player.bridge.StateName;
import player.bridge.PlayerView;
import app.playlist.timeline.PlaybackTimeTracker;
import player.events.VisualQualityEvent;
import player.api.PausedEvent;
import player.api.PlayedEvent;
import player.api.IdleEvent;
import player.api.listeners.PauseListener;
import player.api.listeners.PlayListener;
import player.api.listeners.IdleListener;
import b.h.a.r.CueListener;
import b.h.a.r.MediaPlayerListener;
import b.h.a.r.PlaybackParametersListener;
import b.h.a.r.TimelineListener;
import app.config.PlayerConfig;
import app.player.fullscreen.FullscreenDelegate;
import app.player.fullscreen.FullscreenManager;
import app.ads.quality.VideoQuality;
import app.player.core.content.ads.dai.ImaDaiSettings;
import b.player.core.model.audio.AudioTrack;
import app.player.core.content.tracks.Track;
import playlist.model.PlaylistItem;
import app.player.jw.MediaPlayerController;
import app.player.jw.PlayerEventDispatcher;
import app.player.jw.PlayerSurface;
import app.player.jw.PlaybackHost;
import app.player.jw.ViewListener;
import app.player.jw.TrackSelectionController;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.longtailvideo.jwplayer.e.a.a$a;
import com.longtailvideo.jwplayer.freewheel.FwController;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Media provider that plays streams through ExoPlayer and requests IMA DAI streams when configured.
 */
public final class ImaAdsPlayer extends BaseProvider implements
        b.h.a.r.PlayerListener, TimelineListener, PlaybackParametersListener, CueListener, MediaPlayerListener {

    public final Handler handler;
    public TrackSelectionController trackSelector;
    public final LevelsEventBridge levelsEvents;
    public final FullscreenManager fullscreenHandler;
    public final ViewListener playbackController;
    public final PlaybackEventDispatcher eventBus;
    /**
     * Declared as the empty AdEventTimer type, but every use casts it to PlayerListener to reach
     * its seenFirstFrame flag and its metrics tracker.
     */
    public final AdEventTimer ttffTracker;
    public final com.longtailvideo.jwplayer.cast.a castController;
    // Tracks player state, so we only shut down on pause/play
    public PlaybackStateListener playerStateListener = new PlaybackStateListener();
    public MetadataTracker metadataTracker;
    public PlaybackHost player;
    /**
     * Start offset in milliseconds for the next prepared stream, set by load(); -1 means no start
     * position was given.
     */
    public long startPositionMs = -1L;
    /**
     * Rate passed to preparePlayer; load() sets it and onPlaybackParametersChanged overwrites it
     * with the rate the player reports.
     */
    public float playbackRate = 1.0F;
    public com.longtailvideo.jwplayer.e.f adController;
    public FwController freewheelController;
    public boolean shouldAutoplay = true;
    /**
     * Set from the manifest in onTimelineChanged and cleared by releasePlayer; together with
     * isDvrPlayback it decides how position and duration are reported.
     */
    public boolean isLiveStream;
    public boolean isDvrPlayback;
    /**
     * Length in milliseconds of the first timeline window, as read in onTimelineChanged.
     */
    public long seekableDurationMs;
    /**
     * In DVR mode, the position reported by getPositionMs: a negative offset in milliseconds back
     * from the end. It is set to -1 for a live-edge seek and on release.
     */
    public long dvrPositionMs = -1L;
    /**
     * True while a repeated item waits for play(). play() then starts the TTFF timing, and the
     * buffering state is not shown while the flag is set.
     */
    public boolean playPending;
    /**
     * Makes the ready state send itemLoaded once per item; load() clears it.
     */
    public boolean itemLoaded;
    /**
     * Set by seek() so that the next ready or ended state sends exactly one seeked event.
     */
    public boolean seekPending;
    /**
     * Last index given to setSubtitlesTrack; releasePlayer sets it back to -1.
     */
    public int subtitlesTrack = -1;
    public PlaybackTimeTracker timeTracker;
    public MetaEventBridge metaEvents;
    /**
     * Comes from the constructor; when false, a -25000 ms seek is counted back from the end
     * instead of being kept as a live-edge request.
     */
    public boolean dvrSupported = true;
    /**
     * True after load() sends a DAI stream request. While it is set, play() returns at once, and
     * the next load() takes the normal path and clears it.
     */
    public boolean streamRequested = false;
    public com.longtailvideo.jwplayer.e.a.a imaWrapper = null;
    /**
     * Set when a seek happens while imaWrapper.i is not -1. From then on, every seek other than a
     * DVR live-edge jump is ignored until load() clears the flag.
     */
    public boolean seekingDuringAd = false;
    public boolean reserved;
    public player.bridge.PlayerControls.TrackSelectionHolder trackSelectionHolder;

    public ImaAdsPlayer(Handler handler,
                        ViewListener playbackController,
                        PlaybackEventDispatcher eventBus,
                        LevelsEventBridge levelsEvents,
                        PlayerConfig config,
                        FullscreenManager fullscreenHandler,
                        AdEventTimer ttffTracker,
                        com.longtailvideo.jwplayer.cast.a castController,
                        PlaybackTimeTracker timeTracker,
                        MetaEventBridge metaEvents,
                        Boolean dvrSupport) {
        super(config);
        this.handler = handler;
        this.playbackController = playbackController;
        this.eventBus = eventBus;
        this.levelsEvents = levelsEvents;
        this.fullscreenHandler = fullscreenHandler;
        this.ttffTracker = ttffTracker;
        this.castController = castController;
        this.timeTracker = timeTracker;
        this.metaEvents = metaEvents;

        // The shared state listener receives PAUSE, PLAY and IDLE events, so seek() and the ready
        // state can read whether playback was running.
        eventBus.addListener(PlaybackEvent.PAUSE, playerStateListener);
        eventBus.addListener(PlaybackEvent.PLAY, playerStateListener);
        eventBus.addListener(PlaybackEvent.IDLE, playerStateListener);

        // Default to DVR support when no value was given
        if (dvrSupport == null) {
            dvrSupported = true;
        } else {
            dvrSupported = dvrSupport;
        }
    }

    /**
     * Call this after construction: it applies the config's subtitle style to the playback
     * controller, and setConfig repeats that for each new config.
     */
    public static void initialize(ImaAdsPlayer imaPlayer) {
        imaPlayer.attachToController();
    }

    private void attachToController() {
        ((MediaPlayerController) playbackController).applySubtitleStyle(config);
    }

    @Override
    public final void setConfig(PlayerConfig config) {
        super.setConfig(config);
        ((MediaPlayerController) playbackController).applySubtitleStyle(config);
    }

    /**
     * Fetches current position in the stream.
     */
    @Override
    public final synchronized long getPositionMs() {
        // Returns 0 when there is no player. In DVR mode it returns the stored negative offset
        // (for example -30000 after seeking 30 s before the end) rather than the player's own
        // position.
        if (player != null) {
            if (isDvrPlayback) {
                return dvrPositionMs;
            } else {
                return ((PlayerSurface) player).getPosition();
            }
        }
        return 0;

    }

    /**
     * Fetches stream duration.
     */
    @Override
    public final synchronized long getDurationMs() {
        if (player != null) {
            long duration;
            // Live without DVR gives -1000. DVR gives the negated length, so a 600000 ms window
            // reports -600000. Otherwise it gives the player's duration.
            if (isLiveStream && !isDvrPlayback) {
                duration = -1000L;
            } else {
                if (isDvrPlayback) {
                    duration = ((PlayerSurface) player).getDuration() * -1;
                } else {
                    duration = ((PlayerSurface) player).getDuration();
                }
            }

            return duration;
        }
        return 0;
    }

    /**
     * Fetches current stream playback position.
     */
    @Override
    public final synchronized long getCurrentPositionMs() {
        // Unlike getPositionMs, this ignores DVR mode and always reads the player's position.
        return player != null ? ((PlayerSurface) player).getPosition() : 0;
    }

    public final synchronized void setPlayPending(boolean playPending) {
        this.playPending = playPending;
    }

    public final synchronized boolean isPlayPending() {
        return playPending;
    }

    /**
     * True if the audio file is currently loaded (Not video media).
     */
    @Override
    public final boolean isAudioFile() {
        // Track type indexes follow how reportTracks uses them: 0 for video, 1 for audio, 2 for
        // text.
        List<y> audioList = ((PlayerSurface) player).getTrackFormats(1);
        List<y> videoList = ((PlayerSurface) player).getTrackFormats(0);
        List<y> captionList = ((PlayerSurface) player).getTrackFormats(2);
        // True only when there is at least one audio format and there are no video or text
        // formats.
        return !(audioList.isEmpty() || !videoList.isEmpty() || !captionList.isEmpty());
    }

    /**
     * Resumes playback of the stream.
     */
    @Override
    public final void play() {
        // A pending DAI stream request owns playback, so play() does nothing until a later load()
        // clears the flag.
        if (streamRequested) {
            return;
        }
        // For a repeated item, load() skipped markRawTtff because playPending was set, so the TTFF
        // timing starts here on the first play().
        if (isPlayPending()) {
            markRawTtff();
            setPlayPending(false);
        }

        if (freewheelController != null) {
            freewheelController.onContentPlay();
        } else {
            boolean castBlocked = false;

            // The cast controller's d flag is consumed here: it is read once and reset, so it
            // blocks only this one play() call.
            if (castController != null) {
                castBlocked = castController.d;
                castController.d = false;
            }

            boolean adBlocked = false;

            // adBlocked is true when adController.d exists and its a() returns false.
            if (adController != null) {
                adBlocked = adController.d != null && !adController.d.a();
            }

            if (adBlocked && adController != null && adController.c != null) {
                // Playback is held by an ad: start timing the exclusion from time-to-first-frame
                PlayerListener adTtffTracker = (PlayerListener) adController.c;
                // This runs only before the first frame. The exclusion timer's elapsed and paused
                // time are later subtracted from raw-ttff in the ready state.
                if (!adTtffTracker.seenFirstFrame) {
                    adTtffTracker.tracker.beginTiming("ima-ttff-exclusion");
                }
            }

            // Playback starts only when neither the cast flag nor the ad flag holds it. If there
            // is no player yet and autoPlay is set, load() deferred preparation, so the old
            // pipeline is released and a new one is prepared with autoplay.
            if (!castBlocked && !adBlocked) {
                if (player != null) {
                    ((PlayerSurface) player).setPlayWhenReady(true);
                }

                if (player == null && autoPlay) {
                    releasePlayer(false);
                    loadStream(true);
                }
            }
        }
    }

    /**
     * Pauses playback.
     */
    @Override
    public final void pause() {
        // Only clears play-when-ready; the pipeline, the playPending flag and the loaded state are
        // kept.
        if (player != null) {
            ((PlayerSurface) player).setPlayWhenReady(false);
        }
    }

    /**
     * Seeks stream to the specified position.
     *
     * @param position The position to seek to, in seconds.
     */
    @Override
    public final void seek(float position) {
        // Marks the seek so that the next ready or ended state sends one seeked event with the
        // resulting position.
        seekPending = true;
        // Converts seconds to milliseconds by truncating, so 12.5 gives 12500.
        long p = (long) (position * 1000.0F);
        if (p >= 0) {
            // Positive targets are capped at getDurationMs(): a target of 700000 against a 600000
            // ms duration seeks to 600000.
            p = Math.min(p, getDurationMs());
        } else {
            // With DVR support, -25000 is kept unchanged as a live-edge marker. Without it, -25000
            // is counted back from the end like any other negative value, so with a 600000 ms
            // duration it becomes 575000.
            if (p == -25000L && dvrSupported) {
                // Live-edge request, kept as is
            } else {
                // Negative values count back from the end of the stream
                if ((p + 1) % 1000 == 0) {
                    // For -30 s, p is -30000 and (p + 1) % 1000 is -999, so the other branch runs
                    // and a 600000 ms duration gives 570000. A value one below a whole second,
                    // such as -1001, counts as -1000 and gives 599000.
                    p = Math.abs(getDurationMs()) - Math.abs(p + 1);
                } else {
                    p = Math.abs(getDurationMs()) - Math.abs(p);
                }
            }
        }

        if (player != null && p < Long.MAX_VALUE) {
            // The live-edge jump also needs DVR mode. Outside DVR mode, a kept -25000 falls to the
            // else branch and is passed to exoPlayer.a unchanged.
            if (isDvrPlayback && p == -25000L && dvrSupported) {
                // Go to live edge
                dvrPositionMs = -1L;
                p0 exoPlayer = ((PlayerSurface) player).exoPlayer;
                exoPlayer.a(exoPlayer.h(), -9223372036854775807L);
            } else {
                if (seekingDuringAd) {
                    // Ignore seeks while a seek during an ad is pending
                    return;
                }
                p0 exoPlayer = ((PlayerSurface) player).exoPlayer;
                exoPlayer.a(exoPlayer.h(), p);

                // Keeps the play or pause state from before the seek. When imaWrapper.i is not -1,
                // playback is forced on and seekingDuringAd blocks further seeks.
                boolean shouldPlay = playerStateListener.playing;
                if (imaWrapper != null && imaWrapper.i != -1L) {
                    seekingDuringAd = true;
                    imaWrapper.l = new a$a() {};
                    shouldPlay = true;
                }
                ((PlayerSurface) player).setPlayWhenReady(shouldPlay);
                // Stores the offset from the end. With a 600000 ms DVR duration and p = 570000,
                // dvrPositionMs becomes -30000. It is written outside DVR mode too, but
                // getPositionMs reads it only in DVR mode.
                dvrPositionMs = (Math.abs(getDurationMs()) - p) * -1;
            }
        }

    }

    /**
     * Stops playback of the stream.
     */
    @Override
    public final void stop() {
        // Releases the whole pipeline. A later play() rebuilds it only when autoPlay is set.
        releasePlayer(true);
    }

    @Override
    public final void setPlaybackRate(float rate) {
        // Without a player nothing is applied, and the playbackRate field is not updated here
        // either.
        if (player != null) {
            ((PlayerSurface) player).setPlaybackSpeed(rate);
        }
    }

    public final synchronized void onPlaybackParametersChanged(h0 op) {
        float speed;
        // A null parameter object resets the player to speed 1.0 without sending an event.
        // Otherwise the reported speed is stored and sent as playbackRateChanged, for example
        // "1.5", without setting it on the player again.
        if (op == null) {
            speed = 1.0F;
            setPlaybackRate(speed);
        } else {
            playbackRate = op.a;
            speed = playbackRate;
            if (host != null) {
                EventSender sender = ((PlayerView) host).events;
                ((EventBridge) sender.bridge).triggerEvent(JsBridge.quote("playbackRateChanged"), JsBridge.quote(providerId),
                        String.valueOf(speed));
            }
        }
    }

    @Override
    public final boolean setFullscreen(boolean fullscreenState) {
        FullscreenDelegate fullscreenDelegate = fullscreenHandler.delegate;
        if (fullscreenDelegate != null) {
            if (fullscreenState) {
                fullscreenDelegate.enterFullscreen();
            } else {
                fullscreenDelegate.exitFullscreen();
            }
        }
        // Returns true even when no delegate is set and nothing changed.
        return true;
    }

    public final void sendSeekedEvent() {
        // The flag limits this to one event per seek. The value is getPositionMs in seconds, so
        // 570000 ms sends "570.0" and a DVR offset of -30000 sends "-30.0".
        if (seekPending) {
            seekPending = false;
            double seek = getPositionMs() / 1000.0;
            EventSender sender = ((PlayerView) host).events;
            ((EventBridge) sender.bridge).triggerEvent(JsBridge.quote("seeked"), JsBridge.quote(providerId), String.valueOf(seek));
        }
    }

    @Override
    public final void setCurrentAudioTrack(int index) {
        // Unlike setSubtitlesTrack, this requires trackSelector to already be set.
        trackSelector.selectTrack(1, index);
    }

    @Override
    public final void setSubtitlesTrack(int index) {
        if (trackSelector != null) {
            trackSelector.selectTrack(2, index);
        }
        // The index is stored even when no selector exists yet.
        subtitlesTrack = index;
    }

    /** The quality levels found for the item (none before its tracks are reported). */
    @Override
    public final String getQualityLevels() {
        return trackSelector == null ? "[]" : TrackSelectionController.toJson(trackSelector.qualityLevels).toString();
    }

    @Override
    public final String getAudioTracks() {
        return trackSelector == null ? "[]" : TrackSelectionController.toJson(trackSelector.audioTracks).toString();
    }

    @Override
    public final int getCurrentAudioTrack() {
        // Returns 0 before any selector exists; afterwards, returns the audio index that
        // reportTracks read from the player.
        return trackSelector == null ? 0 : trackSelector.selectedTracks[1];
    }

    @Override
    public final void setCurrentQuality(int index) {
        // Type 0 is the video type, and this requires trackSelector to be set.
        trackSelector.selectTrack(0, index);
    }


    // ------------------ PLAYER EVENTS -------------------//

    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotation, float pixelRatio) {
        // Finds the first video track, other than the selected one, whose p, o and f fields equal
        // the playing format's (reportTracks reads these as height, width and bitrate). That index
        // becomes the surface's videoTrackIndex and an AUTO quality change is reported. If only
        // the selected track matches, nothing is reported.
        if (player instanceof PlayerSurface) {
            PlayerSurface surface = (PlayerSurface) player;
            List<y> formats = surface.getTrackFormats(0);
            int selectedIndex = surface.getSelectedTrackIndex(0);
            y currentFormat = surface.exoPlayer.o;
            for (int i = 0; i < formats.size(); i++) {
                y format = formats.get(i);
                boolean notSelected = selectedIndex != i;
                // The playing format matches a track other than the selected one: adaptive switch
                if (format.p == currentFormat.p && format.o == currentFormat.o && format.f == currentFormat.f
                        && notSelected) {
                    surface.videoTrackIndex = i;
                    VideoQuality quality = trackSelector.toVideoQuality(currentFormat);
                    if (quality != null) {
                        trackSelector.reportQuality(true, quality, VisualQualityEvent.Reason.AUTO.name());
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onPlayerError(Exception e1) {
        // Only s_2 errors are examined, and only those of type 0 have their cause chain searched
        // for an m_2.
        boolean playbackError = e1 instanceof b.g.a.b.s_2;
        boolean refreshableManifest = false;
        if (playbackError) {
            b.g.a.b.s_2 sourceError = (b.g.a.b.s_2) e1;
            int type = sourceError.b;
            if (type == 0) {
                i.v.w.c(type == 0);
                Throwable sourceCause = sourceError.c;
                i.v.w.a(sourceCause);
                // Look for a behind-live-window cause
                for (Throwable cause = (IOException) sourceCause; cause != null; cause = cause.getCause()) {
                    if (cause instanceof b.g.a.b.z0.m_2) {
                        refreshableManifest = true;
                        break;
                    }
                }
            }
        }

        // Errors matched this way are recovered without reporting anything: the surface is
        // refreshed and the pipeline is rebuilt with autoplay.
        if (refreshableManifest) {
            PlayerSurface view = (PlayerSurface) player;
            view.refreshSurface();
            releasePlayer(true);
            loadStream(true);
        } else {
            ((PlayerView) host).sendError(providerId, e1);
            // Every other error goes to the host and is recorded under "spe" with a code and a
            // message.
            MetricsTracker tracker = ((PlayerListener) ttffTracker).tracker;
            Throwable causeException = e1;
            if (playbackError) {
                // For s_2 errors the code is chosen from the wrapped cause rather than from the
                // wrapper itself.
                causeException = e1.getCause();
            }
            String message = e1.getMessage();
            Throwable cause = e1;
            // The message is the first non-null one found walking down the cause chain; it stays
            // null if no exception in the chain has one.
            while (message == null && cause.getCause() != null) {
                cause = cause.getCause();
                message = cause.getMessage();
            }

            int errorCode = -1;
            // The checks run in order and the first match wins. An IOException not matched earlier
            // gives 106, and a missing or unmatched cause keeps -1.
            if (causeException instanceof b.g.a.b.d1.w.e) {
                errorCode = 100;
            } else if (causeException instanceof f0) {
                errorCode = 105;
            } else if (causeException instanceof IOException) {
                errorCode = 106;
            } else if (causeException instanceof b.g.a.b.w0.b_2.a) {
                errorCode = 107;
            } else if (causeException instanceof IllegalArgumentException) {
                errorCode = 108;
            }

            tracker.putErrorDetails("spe", errorCode, message);
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        // Only state 3 (ready), state 2 (buffering) and state 4 (ended) are handled; every other
        // state does nothing.
        switch (state) {
            case 3: // ready
                sendSeekedEvent();
                // Sets the host to PAUSED when the last event was PLAY, no PAUSE has followed, and
                // the player is ready but not set to play.
                if (playerStateListener.playing && !playerStateListener.paused && !playWhenReady) {
                    ((PlayerView) host).setState(providerId, StateName.PAUSED);
                }
                // load() resets this flag, so with autoPlay the itemLoaded event is sent from
                // load() and again here.
                if (!itemLoaded) {
                    itemLoaded = true;
                    EventSender sender = ((PlayerView) host).events;
                    ((EventBridge) sender.bridge).triggerEvent(JsBridge.quote("itemLoaded"), JsBridge.quote(providerId));
                    if (freewheelController != null) {
                        freewheelController.onContentLoaded();
                    }
                }
                if (playWhenReady) {
                    PlayerListener ttffTracker = (PlayerListener) this.ttffTracker;
                    if (!ttffTracker.seenFirstFrame) {
                        // Example: raw-ttff elapsed 1800 ms and an exclusion of 900 ms elapsed
                        // plus 100 ms paused give an "ss" event of 800 ms. A missing timing counts
                        // as 0. seenFirstFrame then blocks repeats until markRawTtff resets it.
                        ttffTracker.tracker.endTiming("raw-ttff");
                        TimedEvent rawTtffEvent = ttffTracker.tracker.timings.get("raw-ttff");
                        TimedEvent exclusionEvent = ttffTracker.tracker.timings.get("ima-ttff-exclusion");
                        long timeExclusion = 0;
                        if (exclusionEvent != null) {
                            timeExclusion = exclusionEvent.elapsed + exclusionEvent.pausedTime;
                        }
                        long rawTtff = 0;
                        if (rawTtffEvent != null) {
                            rawTtff = rawTtffEvent.elapsed;
                        }
                        TimedEvent event = new TimedEvent("ss");
                        event.recordDuration(rawTtff - timeExclusion);
                        ttffTracker.tracker.finalizeEvent(event);
                        ttffTracker.seenFirstFrame = true;
                    }
                    // Runs on every ready-and-playing state, but reportTracks only does work until
                    // the selector is initialized.
                    reportTracks();
                    ((PlayerView) host).setState(providerId, StateName.PLAYING);

                    ((PlayerView) host).syncState();
                }
                // Once true, this stays true; it gates whether the buffering state is shown.
                shouldAutoplay = playWhenReady || shouldAutoplay;
                break;
            case 2: // buffering
                // Removing force-controls-off reverses hideBufferingIcon so the buffer icon can
                // appear before BUFFERING is set.
                if (shouldAutoplay && !isPlayPending()) {
                    ((EventBridge) ((PlayerView) host).bridge).executor.evaluate(
                            "document.querySelector('.jw-svg-icon-buffer').classList.remove('force-controls-off');",
                            true, true);

                    ((PlayerView) host).setState(providerId, StateName.BUFFERING);
                }
                break;
            case 4: // ended
                sendSeekedEvent();
                // Without an ad controller or a FreeWheel controller the item completes here. With
                // FreeWheel, that controller is told instead. Otherwise adController's state
                // decides whether f() runs.
                if (adController == null && freewheelController == null) {
                    ((PlayerView) host).setState(providerId, StateName.COMPLETE);
                } else if (freewheelController != null) {
                    freewheelController.onBeforeComplete();
                } else {
                    if (adController.a != null) {
                        adController.a.contentComplete();
                    }
                    // For an l_2 state, d.b() is called and f() runs only if d.e() then returns
                    // false. For any other state, f() is skipped when d is null, or when d.d() is
                    // true and d.e() is false.
                    if (adController.d instanceof com.longtailvideo.jwplayer.e.l_2) {
                        adController.d.b();
                        if (adController.d.e()) {
                            break;
                        }
                    } else if (adController.d == null || adController.d.d() && !adController.d.e()) {
                        break;
                    }
                    adController.f();
                }
                break;
        }
    }

    /**
     * Publishes quality levels, audio tracks and subtitle tracks once per item.
     */
    private void reportTracks() {
        // The selector's listener is set to the current player first, so every later cast of
        // trackSelector.listener reads this player.
        TrackSelectionController trackSelector = this.trackSelector;
        PlaybackHost surfaceHost = trackSelector.listener = player;
        // Runs once per selector, since initialized is set at the end. It also needs at least one
        // video or audio format; without one it tries again on the next ready state.
        if (!trackSelector.initialized) {
            PlayerSurface surface = (PlayerSurface) surfaceHost;
            List<y> videoFormats = surface.getTrackFormats(0);
            List<y> audioFormats = surface.getTrackFormats(1);
            List<y> textFormats = surface.getTrackFormats(2);
            if (videoFormats.size() > 0 || audioFormats.size() > 0) {
                VideoQuality initialQuality;
                if (videoFormats.size() > 0) {
                    // An "Auto" entry is added only when there are at least two video formats to
                    // choose between.
                    if (videoFormats.size() > 1) {
                        VideoQuality autoQuality = new VideoQuality(-1, -1, -1, "Auto", -1, -1);
                        autoQuality.index = 0;
                        trackSelector.qualityLevels.add(autoQuality);
                    }
                    for (int i = 0; i < videoFormats.size(); i++) {
                        y format = videoFormats.get(i);
                        int width = format.o;
                        int height = format.p;
                        int bitrate = format.f;
                        VideoQuality quality = new VideoQuality(width, height, bitrate, null, -1, -1);
                        quality.trackIndex = i;
                        trackSelector.qualityLevels.add(quality);
                    }
                    // Highest quality first
                    Collections.sort(trackSelector.qualityLevels);
                    Collections.reverse(trackSelector.qualityLevels);
                    // Indexes are reassigned after sorting so that each entry's index equals its
                    // list position, while trackIndex keeps the original format index. Three
                    // formats give four entries, indexed 0 to 3.
                    for (int i = 0; i < trackSelector.qualityLevels.size(); i++) {
                        trackSelector.qualityLevels.get(i).index = i;
                    }
                    // This is a format index, so below it indexes videoFormats, not qualityLevels.
                    trackSelector.selectedTracks[0] =
                            ((PlayerSurface) trackSelector.listener).getSelectedTrackIndex(0);
                    PlayerHost trackHost = trackSelector.host;
                    String id = trackSelector.providerId;
                    JSONArray array = TrackSelectionController.toJson(trackSelector.qualityLevels);
                    ((PlayerView) trackHost).events.triggerEventWithArray("qualityLevels", id, array, 0);
                    int[] selectedTracks = trackSelector.selectedTracks;
                    if (selectedTracks[0] >= 0) {
                        initialQuality = trackSelector.toVideoQuality(videoFormats.get(selectedTracks[0]));
                        trackSelector.reportQuality(true, initialQuality, "initial choice");
                    }
                } else {
                    PlayerHost trackHost = trackSelector.host;
                    String id = trackSelector.providerId;
                    JSONArray array = TrackSelectionController.toJson(trackSelector.qualityLevels);
                    ((PlayerView) trackHost).events.triggerEventWithArray("qualityLevels", id, array, 0);
                    // Audio-only media: the quality list is published with no video entries, and a
                    // placeholder 0×0 quality is reported.
                    initialQuality = new VideoQuality(0, 0, 0, "0", -1, -1);
                    trackSelector.reportQuality(true, initialQuality, "initial choice");
                }
                trackSelector.selectedTracks[1] = ((PlayerSurface) trackSelector.listener).getSelectedTrackIndex(1);
                for (int i = 0; i < audioFormats.size(); i++) {
                    y format = audioFormats.get(i);
                    AudioTrack audioTrack = new AudioTrack();
                    // The player's selected audio index marks the default track.
                    audioTrack.defaultTrack = i == trackSelector.selectedTracks[1];
                    audioTrack.language = format.B;
                    // The codec is the MIME type without "audio/", so "audio/mp4a-latm" becomes
                    // "mp4a-latm".
                    audioTrack.codec = format.j.replace("audio/", "");
                    // The name falls back in order: the label, then a display name for the
                    // language, then format.b_4, then "Unknown Audiotrack".
                    String label = format.c;
                    if (label != null) {
                        audioTrack.name = label;
                    } else {
                        String language = format.B;
                        String name;
                        if (language != null) {
                            name = TrackSelectionController.toLanguageName(language);
                        } else {
                            name = format.b_4;
                            if (name == null) {
                                name = "Unknown Audiotrack";
                            }
                        }
                        audioTrack.name = name;
                    }
                    audioTrack.autoSelect = true;
                    trackSelector.audioTracks.add(audioTrack);
                }
                PlayerHost audioHost = trackSelector.host;
                String audioId = trackSelector.providerId;
                JSONArray audioArray = TrackSelectionController.toJson(trackSelector.audioTracks);
                int audioIndex = trackSelector.selectedTracks[1];
                ((PlayerView) audioHost).events.triggerEventWithArray("audioTracks", audioId, audioArray, audioIndex);
                ((PlayerSurface) trackSelector.listener).subtitlesEnabled = false;
                // Subtitles start disabled and the list is rebuilt. They are enabled only when the
                // player's selected text track passes captionDetector.
                trackSelector.clearSubtitleTracks();
                int textIndex = ((PlayerSurface) trackSelector.listener).getSelectedTrackIndex(2);
                if (textIndex != -1) {
                    y format = textFormats.get(textIndex);
                    if (trackSelector.captionDetector.isCaptionTrack(format)) {
                        trackSelector.selectedTracks[2] = textIndex;
                        trackSelector.selectedSubtitle = textIndex;
                        ((PlayerSurface) trackSelector.listener).subtitlesEnabled = true;
                    } else {
                        trackSelector.selectedSubtitle = -1;
                        trackSelector.selectedTracks[2] = -1;
                    }
                }
                trackSelector.addSubtitleTracks(trackSelector.sideloadedTracks, textFormats,
                        trackSelector.selectedSubtitle);
                // If no subtitle tracks result, nothing is published and the player's text
                // selection is set to the selector's defaultIndex.
                if (trackSelector.subtitleTracks.size() > 0) {
                    List<Track> tracks = trackSelector.subtitleTracks;
                    int currentSubtitle = trackSelector.currentSubtitle;
                    JSONArray subtitleArray = TrackSelectionController.toJson(tracks);
                    PlayerHost subtitleHost = trackSelector.host;
                    String subtitleId = trackSelector.providerId;
                    ((PlayerView) subtitleHost).events.triggerEventWithArray("subtitlesTracks", subtitleId, subtitleArray,
                            currentSubtitle);
                } else {
                    int[] selectedTracks = trackSelector.selectedTracks;
                    selectedTracks[2] = trackSelector.defaultIndex;
                    PlaybackHost listener = trackSelector.listener;
                    int subtitleIndex = selectedTracks[2];
                    ((PlayerSurface) listener).selectTrack(2, subtitleIndex);
                }
                trackSelector.initialized = true;
            }
        }
    }

    @Override
    public final void onTimelineChanged(q0 timeline, Object manifest) {
        // Empty timelines are ignored. The length of window 0 becomes the seekable range, sent
        // from "0.0" to that length in seconds, so 300000 ms gives "300.0".
        if (!timeline.e()) {
            q0.c tempWindow = new q0.c();
            timeline.a(0, tempWindow);
            seekableDurationMs = tempWindow.a();
            double seekableSeconds = seekableDurationMs / 1000.0F;
            EventSender sender = ((PlayerView) host).events;
            ((EventBridge) sender.bridge).triggerEvent(JsBridge.quote("seekableRangeChanged"), JsBridge.quote(providerId), "0.0",
                    String.valueOf(seekableSeconds));

            isLiveStream = false;
            // Liveness comes from the manifest type: for j_2 it is the negation of a.l, for b_2 it
            // is field d, and any other manifest counts as not live.
            if (manifest instanceof b.g.a.b.z0.j0.j_2) {
                isLiveStream = !((b.g.a.b.z0.j0.j_2) manifest).a.l;
            } else if (manifest instanceof b.g.a.b.z0.i0.k.b_2) {
                isLiveStream = ((b.g.a.b.z0.i0.k.b_2) manifest).d;
            }

            // DVR only for live HLS or DASH streams longer than two minutes
            isDvrPlayback = isLiveStream && seekableDurationMs > 120 * 1000;
        }
    }

    /**
     * The host script adds force-controls-off to the buffer icon; the buffering state removes it
     * again.
     */
    @Override
    public final void hideBufferingIcon() {
        ((EventBridge) ((PlayerView) host).bridge).executor.evaluate(
                "document.querySelector('.jw-svg-icon-buffer').classList.add('force-controls-off');", true, true);
    }

    @Override
    public final void onCues(List<b.g.a.b.a1.b_2> list) {
        TrackSelectionController trackSelector = this.trackSelector;
        if (trackSelector != null) {
            int textIndex = ((PlayerSurface) trackSelector.listener).getSelectedTrackIndex(2);
            // With no text track selected, embeddedCaption is false and the cues are ignored.
            boolean embeddedCaption = textIndex != -1
                    ? TrackSelectionController.isCaptionMime(
                            ((PlayerSurface) trackSelector.listener).getTrackFormats(2).get(textIndex))
                    : false;
            // First cues of an embedded caption track: drop the selection and republish the subtitle tracks
            if (embeddedCaption && !trackSelector.cuesDetected && list != null && !list.isEmpty()) {
                // cuesDetected makes this happen at most once per selector, even though cues keep
                // arriving.
                trackSelector.cuesDetected = true;
                int[] selectedTracks = trackSelector.selectedTracks;
                selectedTracks[2] = -1;
                PlaybackHost listener = trackSelector.listener;
                int subtitleIndex = selectedTracks[2];
                ((PlayerSurface) listener).selectTrack(2, subtitleIndex);
                trackSelector.clearSubtitleTracks();
                trackSelector.addSubtitleTracks(trackSelector.sideloadedTracks,
                        ((PlayerSurface) trackSelector.listener).getTrackFormats(2), trackSelector.selectedSubtitle);
                List<Track> tracks = trackSelector.subtitleTracks;
                int currentSubtitle = trackSelector.currentSubtitle;
                JSONArray array = TrackSelectionController.toJson(tracks);
                PlayerHost trackHost = trackSelector.host;
                String id = trackSelector.providerId;
                ((PlayerView) trackHost).events.triggerEventWithArray("subtitlesTracks", id, array, currentSubtitle);
            }
        }
    }

    /**
     * Left empty: first-frame timing is closed in the ready state instead.
     */
    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final int getBufferPercentage() {
        // Example: 30000 ms buffered of 120000 gives 25, and a zero duration gives 100. If either
        // value equals the -9223372036854775807 constant, the result stays 0.
        int percentage = 0;
        if (player != null) {
            p0 exoPlayer = ((PlayerSurface) player).exoPlayer;
            long bufferedPosition = exoPlayer.l();
            long duration = exoPlayer.m();
            if (bufferedPosition != -9223372036854775807L && duration != -9223372036854775807L) {
                percentage = duration == 0L ? 100 : b0.a((int) (bufferedPosition * 100L / duration), 0, 100);
            }
        }
        return percentage;
    }

    // ------------------ LOAD ASSETS ----------------------------//

    @Override
    public final void load(String providerId, String url, String type, String itemJson, String sidecar, boolean autostart, float startpos, boolean repeatItem, float playbackRate) {
        super.load(providerId, url, type, itemJson, sidecar, autostart, startpos, repeatItem, playbackRate);
        this.playbackRate = playbackRate;
        // Converts seconds to milliseconds, so 12.5 gives 12500; -1 means no start position and
        // stays -1.
        startPositionMs = startpos != -1.0F ? (int) (startpos * 1000.0F) : -1L;
        // A new item clears the block on seeks that seekingDuringAd sets.
        seekingDuringAd = false;

        // The DAI path runs only when there is an IMA wrapper and no request is already
        // outstanding.
        if (imaWrapper != null && !streamRequested) {
            ImaDaiSettings settings = imaWrapper.f;
            try {
                // Per-item settings parsed from the item's JSON override the wrapper defaults.
                // A parse failure keeps the defaults.
                PlaylistItem item = PlaylistItem.parse(itemJson);
                if (item.imaDaiSettings != null) {
                    settings = item.imaDaiSettings;
                }
            } catch (JSONException e0) {
                e0.printStackTrace();
            }

            // With settings, the wrapper's stream manager is destroyed, its listeners are
            // registered again, and a request is built. This path returns without preparing the
            // content stream, leaving url and the stream listener on the wrapper.
            if (settings != null) {
                if (imaWrapper.b != null) {
                    imaWrapper.b.contentComplete();
                }
                com.longtailvideo.jwplayer.e.a.a wrapper = imaWrapper;
                com.longtailvideo.jwplayer.e.a.a.b_2 streamListener = new com.longtailvideo.jwplayer.e.a.a.b_2() {};
                StreamManager streamManager = wrapper.c;
                StreamRequest request = null;
                if (streamManager != null) {
                    wrapper.c.destroy();
                    wrapper.c = null;
                }
                AdsLoader adsLoader = wrapper.b;
                // Removing before adding leaves the wrapper registered once per listener list,
                // however many loads happen.
                wrapper.b.removeAdErrorListener(wrapper);
                wrapper.b.removeAdsLoadedListener(wrapper);
                wrapper.b.addAdErrorListener(wrapper);
                wrapper.b.addAdsLoadedListener(wrapper);
                // An assetKey makes a live request. Otherwise, contentSourceId and videoId
                // together make a VOD request in DASH or HLS format.
                if (settings.assetKey != null) {
                    request = wrapper.a.createLiveStreamRequest(settings.assetKey, settings.apiKey);
                } else if (settings.contentSourceId != null && settings.videoId != null) {
                    request = wrapper.a.createVodStreamRequest(settings.contentSourceId, settings.videoId,
                            settings.apiKey);
                    request.setFormat(settings.format == ImaDaiSettings.StreamType.DASH
                            ? StreamRequest.StreamFormat.DASH
                            : StreamRequest.StreamFormat.HLS);
                }
                adsLoader.requestStream(request);
                wrapper.d = url;
                wrapper.g = streamListener;
                wrapper.h.b = streamListener;
                // From here on, play() does nothing until the next load().
                streamRequested = true;
                return;
            }
        }
        streamRequested = false;

        // Repeated items defer the TTFF start to play(); other items start it here.
        setPlayPending(repeatItem);

        if (!repeatItem) {
            markRawTtff();
        }
        ((PlayerView) host).syncState();
        itemLoaded = false;
        seekPending = false;
        // Without autoPlay, the stream is prepared now but not started. With autoPlay, only
        // itemLoaded is sent and play() prepares the stream later.
        if (!autoPlay) {
            releasePlayer(true);
            loadStream(false);
        } else {
            EventSender sender = ((PlayerView) host).events;
            ((EventBridge) sender.bridge).triggerEvent(JsBridge.quote("itemLoaded"), JsBridge.quote(providerId));
        }

    }

    /**
     * Registers this provider with the controller before preparing. releasePlayer removes it
     * again, and play() and onPlayerError call releasePlayer before each loadStream.
     */
    public final void loadStream(boolean autoplay) {
        String contentUrl = url;
        int streamType = this.streamType;
        long startTime = startPositionMs;
        ((MediaPlayerController) playbackController).eventListeners.add(this);
        ViewListener controller = playbackController;
        Map<String, String> headers = this.headers;
        float rate = playbackRate;
        ((MediaPlayerController) controller).preparePlayer(
                contentUrl,
                autoplay,
                startTime,
                true,
                streamType,
                headers,
                rate);

    }

    public final void releasePlayer(boolean resetEndless) {
        // Live, DVR and seekable state are cleared so that a new stream counts as non-live until
        // its timeline arrives.
        isDvrPlayback = false;
        isLiveStream = false;
        seekableDurationMs = 0;
        dvrPositionMs = -1L;

        ((MediaPlayerController) playbackController).releasePlayer(resetEndless);
        ((MediaPlayerController) playbackController).eventListeners.remove(this);
        // Unregisters this provider and metadataTracker from the player's dispatcher lists, then
        // drops the player so the position and duration getters return 0.
        if (player != null) {
            PlayerEventDispatcher dispatcher = (PlayerEventDispatcher) ((PlayerSurface) player).hook;
            dispatcher.parametersListeners.remove(this);
            dispatcher.videoListeners.remove(this);
            dispatcher.cueListeners.remove(this);
            dispatcher.videoListeners.remove(metadataTracker);
            dispatcher.timelineListeners.remove(this);
            dispatcher.mediaSink = null;
            player = null;
        }

        subtitlesTrack = -1;
    }

    public final void markRawTtff() {
        PlayerListener ttffTracker = (PlayerListener) this.ttffTracker;
        // Clears seenFirstFrame so the next ready-and-playing state records a new "ss" value. It
        // also drops any earlier exclusion so that ad time from a previous item is not subtracted.
        ttffTracker.seenFirstFrame = false;
        ttffTracker.tracker.beginTiming("raw-ttff");
        ttffTracker.tracker.timings.remove("ima-ttff-exclusion");
    }

    @Override
    public final void mute(boolean state) {
        if (player != null) {
            // Muting sets the volume to 0.0 and unmuting sets it to 1.0; no value in between is
            // used.
            float volume = state ? 0.0F : 1.0F;
            p0 exoPlayer = ((PlayerSurface) player).exoPlayer;
            exoPlayer.p();
            float clampedVolume = b0.a(volume, 0.0F, 1.0F);
            // Only a changed value is stored. The listeners in exoPlayer.g are then called: j() on
            // each, then p() on each entry of its b_4.
            if (exoPlayer.z != clampedVolume) {
                exoPlayer.z = clampedVolume;
                exoPlayer.o();
                for (b.g.a.b.r0.a audioListener
                        : (CopyOnWriteArraySet<b.g.a.b.r0.a>) (CopyOnWriteArraySet) exoPlayer.g) {
                    audioListener.j();
                    for (b.g.a.b.r0.b_2 analyticsListener : audioListener.b_4) {
                        analyticsListener.p();
                    }
                }
            }
        }
    }

    /**
     * Marker type with no members; every use casts instances to PlayerListener.
     */
    public interface AdEventTimer {

    }

    public final class PlaybackStateListener implements PauseListener, PlayListener,
            IdleListener {

        /**
         * Before any event, the listener reads as not playing and paused.
         */
        public boolean playing = false;
        public boolean paused = true;

        public final void onPlayed(PlayedEvent event) {
            playing = false;
            paused = false;
        }

        @Override
        public final void onPause(PausedEvent event) {
            playing = false;
            paused = true;

        }

        @Override
        public final void onPlay(PlayedEvent event) {
            playing = true;
            paused = false;
        }

        @Override
        public final void onIdle(IdleEvent event) {
            // Idle clears playing but leaves paused as it was.
            playing = false;
        }
    }

}
