/*
 * Keeps a mutable snapshot of player state that events keep updated. It covers playback state,
 * playlist and current item, position and durations, quality levels, caption and audio tracks, and
 * the mute and control flags. The constructor seeds a few fields from the PlayerConfig and
 * registers this object with the dispatchers for playback, playlist, caption, audio, level, mute,
 * control, buffer and ad events. Each handler then overwrites one or a few fields with values from
 * its event, and several handlers write the same fields, so a field holds whatever the latest such
 * event carried. reset rebuilds the playlist from the config and returns most fields to their
 * start values.
 */
package player.bridge;

import app.config.PlayerConfig;
import app.ads.quality.VideoQuality;
import app.ads.vast.AdSystem;
import app.player.events.AdEvent;
import app.player.events.AudioTrackEvent;
import app.player.events.BufferEvent;
import app.player.events.CaptionsEvent;
import app.player.events.ControlsEvent;
import app.player.events.FullscreenEvent;
import app.player.events.LevelsEvent;
import app.player.events.MuteEvent;
import app.player.events.PlaybackEvent;
import app.player.events.PlaylistEvent;
import app.player.events.SeekEvent;
import app.player.handlers.AdEventDispatcher;
import app.player.handlers.AudioEventDispatcher;
import app.player.handlers.BufferEventDispatcher;
import app.player.handlers.CaptionEventDispatcher;
import app.player.handlers.ControlEventDispatcher;
import app.player.handlers.EventRegistry;
import app.player.handlers.FullscreenEventDispatcher;
import app.player.handlers.LevelsEventDispatcher;
import app.player.handlers.MuteEventDispatcher;
import app.player.handlers.PlaybackEventDispatcher;
import app.player.handlers.SeekEventDispatcher;
import playlist.model.PlaylistItem;
import player.events.AdMetadataEvent;
import player.events.AdSetupEvent;
import player.events.AdTracker;
import player.events.AudioTrackIndexEvent;
import player.events.BufferStatsEvent;
import player.api.BufferingEvent;
import player.events.CaptionTracksEvent;
import player.api.CompleteEvent;
import player.events.CuesEvent;
import player.api.FullscreenChangedEvent;
import player.api.IdleEvent;
import player.events.LevelIndexEvent;
import player.api.LevelsChangedEvent;
import player.api.MuteChangedEvent;
import app.video.sdk.events.AdPauseEvent;
import player.api.PausedEvent;
import player.api.PlayedEvent;
import app.video.sdk.events.AdPlayEvent;
import player.api.PlaylistChangedEvent;
import player.api.PlaylistResetEvent;
import player.api.PositionUpdate;
import player.api.QualityLevelsEvent;
import player.events.VisualQualityEvent;
import player.events.listeners.AdMetadataListener;
import player.events.listeners.AdSetupListener;
import player.events.listeners.AdTrackerListener;
import player.events.listeners.AudioTrackListener;
import player.events.listeners.BufferListener;
import player.events.listeners.CaptionsIndexListener;
import player.api.listeners.CaptionsListListener;
import player.api.listeners.CompleteListener;
import player.events.listeners.CuesListener;
import player.api.listeners.FullscreenListener;
import player.events.listeners.ItemSelectedListener;
import player.api.listeners.LevelsChangedListener;
import player.api.listeners.PauseListener;
import player.events.listeners.PauseRequestListener;
import player.events.listeners.PausedListener;
import player.api.listeners.PlayListener;
import player.events.listeners.PlayRequestListener;
import player.events.listeners.PlaylistChangedListener;
import player.api.listeners.PlaylistItemListener;
import player.api.listeners.PlaylistListener;
import player.events.listeners.QualityChangeListener;
import player.events.listeners.QualityLevelsListener;
import player.api.listeners.TimeUpdateListener;
import player.api.listeners.VisualQualityListener;
import player.api.listeners.AdCompleteListener;
import player.api.listeners.AdPauseListener;
import player.api.listeners.AdPlayListener;
import player.api.listeners.AdTimeListener;
import player.api.listeners.AudioTrackChangedListener;
import player.api.listeners.AudioTracksListener;
import player.api.listeners.BufferChangeListener;
import player.api.listeners.BufferingListener;
import player.api.listeners.CaptionsChangedListener;
import player.api.listeners.ControlbarVisibilityListener;
import player.api.listeners.IdleListener;
import player.api.listeners.LevelsListener;
import player.api.listeners.MuteListener;
import player.api.listeners.PlaybackRateChangedListener;
import app.video.sdk.events.AdCompleteEvent;
import app.video.sdk.events.ControlBarVisibilityEvent;
import media.tracks.Track;
import app.video.sdk.events.AdTimeEvent;
import app.video.sdk.events.AudioTrackChangedEvent;
import app.video.sdk.events.AudioTracksEvent;
import app.video.sdk.events.BufferChangeEvent;
import app.video.sdk.events.CaptionsChangedEvent;
import app.video.sdk.events.CaptionsListEvent;
import app.video.sdk.player.PlayerEventHandler;
import b.player.core.model.audio.AudioTrack;

import java.util.ArrayList;
import java.util.List;

public final class PlayerModel implements ModelListener, AdSetupListener, PauseListener, PlayListener, FullscreenListener, CompleteListener,
        AdMetadataListener, BufferListener, CuesListener, CaptionsIndexListener, CaptionsListListener, PausedListener,
        VisualQualityListener, QualityLevelsListener, AudioTrackListener, PauseRequestListener, PlayRequestListener,
        PlaylistListener, PlaylistChangedListener, ItemSelectedListener, QualityChangeListener, TimeUpdateListener,
        BufferingListener, IdleListener, LevelsListener, MuteListener, PlaybackRateChangedListener, CaptionsChangedListener,
        AudioTracksListener, AudioTrackChangedListener, ControlbarVisibilityListener, BufferChangeListener, AdPlayListener,
        AdPauseListener, AdCompleteListener, AdTimeListener,
        PlaylistItemListener, AdTrackerListener, LevelsChangedListener, PlayerEventHandler {

    /**
     * Coarse playback state: IDLE after construction and reset, then switched by the playback and
     * ad handlers.
     */
    public PlayerState state;
    /**
     * 1.0 means normal speed; set by the constructor and by reset.
     */
    public float playbackRate;
    public PlayerConfig config;
    /**
     * Stays null after reset when the config has neither a playlist nor a file, and after
     * construction until reset or onPlaylist runs.
     */
    public List<PlaylistItem> playlist;
    /**
     * After reset this is playlist entry playlistIndex, or null when the playlist is null or
     * empty; onPlaylistItem later sets both fields together from its event.
     */
    public PlaylistItem currentItem;
    public int playlistIndex;
    /**
     * The units are whatever the events report. onTime sets duration and totalDuration to the same
     * value, while onBufferStats and onAdTime change duration alone.
     */
    public double position;
    public double duration;
    public double bufferPercent;
    /**
     * Null until a levels event arrives; qualityLevel is an index set separately by
     * onLevelsChanged.
     */
    public List<VideoQuality> levels;
    public int qualityLevel;
    public int visualQuality;
    public List<Track> cues;
    public List<app.player.core.content.tracks.Track> captionTracks;
    public List<AudioTrack> audioTracks;
    public int captionsIndex;
    public boolean fullscreen;
    public int audioTrackIndex;
    public boolean muted;
    /**
     * controls and mute are seeded from the config at construction and on reset; later events can
     * overwrite mute.
     */
    public boolean controls;
    public boolean mute;
    public double totalDuration;
    public double seekOffset;
    public AdTracker adTracker;

    /**
     * Returns the model to start values for the current config, which must be non-null. The
     * playlist comes from config.playlist when that is set; otherwise a lone config.file becomes a
     * one-item list carrying config.image. Example: playlist null and file set give a list of one
     * item, playlistIndex 0 and currentItem that item. With both null, playlist and currentItem
     * stay null.
     */
    public final void reset() {
        state = PlayerState.IDLE;
        this.playlist = null;

        List<PlaylistItem> items;
        if (config.playlist == null && config.file != null) {

            PlaylistItem playlistItem = new PlaylistItem(config.file);
            playlistItem.image = config.image;
            // The double-brace form creates an anonymous ArrayList subclass that holds a reference
            // to this model.
            items = new ArrayList<PlaylistItem>() {{
                add(playlistItem);
            }}; // Convert file+image to playlist
        } else {
            // The config's own list is stored, not a copy.
            items = config.playlist;
        }
        this.playlist = items;

        this.currentItem = null;
        this.playlistIndex = 0;
        // The size check covers an empty list: index 0 is then out of range and currentItem stays
        // null.
        if (playlist != null && playlist.size() > this.playlistIndex)
            this.currentItem = playlist.get(this.playlistIndex);
        // Re-reading from the config drops any values that events have set since.
        this.controls = config.isControlsEnabled();
        this.mute = config.isMuted();
        // Quality, buffer, timing, caption, ad and speed values go back to zero, null or 1.0;
        // audioTracks and fullscreen are not touched.
        this.qualityLevel = 0;
        this.levels = null;
        this.bufferPercent = 0.0D;
        this.position = 0.0D;
        this.duration = 0.0D;
        this.totalDuration = 0.0D;
        this.audioTrackIndex = 0;
        this.cues = null;
        this.captionsIndex = 0;
        this.captionTracks = null;
        this.adTracker = null;
        this.visualQuality = 0;
        this.playbackRate = 1.0F;
    }

    /////////////////////////////
    ////// listener methods /////
    /////////////////////////////

    @Override
    public void onComplete(CompleteEvent event) {
        // The playback handlers only move state; position and the other fields keep their last
        // values.
        this.state = PlayerState.COMPLETE;
    }

    @Override
    public void onIdle(IdleEvent event) {
        this.state = PlayerState.IDLE;
    }

    @Override
    public void onPause(PausedEvent event) {
        this.state = PlayerState.PAUSED;
    }

    @Override
    public void onPlay(PlayedEvent event) {
        this.state = PlayerState.PLAYING;
    }

    /**
     * Replaces the caption track list without touching captionsIndex, unlike onCaptionsList, which
     * sets both.
     */
    public void onCaptionTracks(CaptionTracksEvent event) {
        this.captionTracks = event.tracks;
    }

    public void onBuffer(BufferingEvent event) {
        this.state = PlayerState.BUFFERING;
    }

    @Override
    public void onTime(PositionUpdate update) {
        // After one time update, totalDuration equals duration until another handler changes
        // duration alone.
        this.bufferPercent = update.bufferPercent;
        this.position = update.position;
        this.totalDuration = this.duration = update.duration;
    }

    public void onCuesChanged(CuesEvent event) {
        this.cues = event.cues;
    }

    @Override
    public void onPlaylistItem(PlaylistResetEvent event) {
        // Index and item are taken from the event as a pair and are not checked against playlist.
        this.playlistIndex = event.index;
        this.currentItem = event.item;
    }

    public void onFullscreen(FullscreenChangedEvent event) {
        this.fullscreen = event.fullscreen;
    }

    public void onAudioTrackIndex(AudioTrackIndexEvent event) {
        this.audioTrackIndex = event.index;
    }

    /**
     * Updates position and duration but not totalDuration.
     */
    public void onBufferStats(BufferStatsEvent event) {
        this.position = event.position;
        this.duration = event.duration;

    }

    @Override
    public void onAdSetup(AdSetupEvent adSetupEvent) {
        // An IMA DAI setup counts as PLAYING and any other ad system as COMPLETE; both cases
        // rewind position to 0.
        if (adSetupEvent.adSystem == AdSystem.IMA_DAI) {
            this.state = PlayerState.PLAYING;
        } else {
            this.state = PlayerState.COMPLETE;
        }
        this.position = 0.0D;
    }

    public void onLevelIndex(LevelIndexEvent event) {
        this.captionsIndex = event.index;
    }

    @Override
    public void onLevels(QualityLevelsEvent event) {
        this.levels = event.levels;
    }

    /**
     * Pause and play requests set state the same way as the completed pause and play events.
     */
    @Override
    public void onPauseRequested(PausedEvent event) {
        this.state = PlayerState.PAUSED;
    }

    @Override
    public void onPlayRequested(PlayedEvent event) {
        this.state = PlayerState.PLAYING;
    }

    /**
     * Ad metadata, ad completion and control bar visibility events are accepted but change no
     * field.
     */
    @Override
    public void onAdMetadata(AdMetadataEvent event) {
    }

    @Override
    public void onLevelsChanged(LevelsChangedEvent event) {
        this.qualityLevel = event.index;
    }

    /**
     * Writes the same mute field that the config seeds.
     */
    public void onMute(MuteChangedEvent event) {
        this.mute = event.muted;
    }

    public void onVisualQuality(VisualQualityEvent event) {
        this.visualQuality = event.index;
    }

    /**
     * Replaces the playlist only; currentItem and playlistIndex keep their values until a
     * playlist-item event arrives.
     */
    public void onPlaylist(PlaylistChangedEvent event) {
        this.playlist = event.playlist;
    }

    /**
     * Ad play and pause write the same state field as content playback.
     */
    @Override
    public void onAdPlay(AdPlayEvent event) {
        this.state = PlayerState.PLAYING;
    }

    @Override
    public void onAdPause(AdPauseEvent event) {
        this.state = PlayerState.PAUSED;
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
    }

    @Override
    public void onControlBarVisibility(ControlBarVisibilityEvent event) {
    }

    // The buffer, caption, audio and ad-time dispatchers hand their events on through
    // PlayerEventHandler.
    @Override
    public void onBufferChange(BufferChangeEvent event) {
        this.bufferPercent = event.bufferPercent;
    }

    @Override
    public void onCaptionsChanged(CaptionsChangedEvent event) {
        this.captionsIndex = event.index;
    }

    @Override
    public void onCaptionsList(CaptionsListEvent event) {
        // Tracks and the selected index change together, so the index refers to the new list.
        this.captionTracks = event.tracks;
        this.captionsIndex = event.currentTrack;
    }

    @Override
    public void onAudioTracks(AudioTracksEvent event) {
        this.audioTracks = event.tracks;
    }

    @Override
    public void onAudioTrackChanged(AudioTrackChangedEvent event) {
        this.audioTrackIndex = event.index;
    }

    @Override
    public void onAdTime(AdTimeEvent event) {
        // Ad time overwrites the content position and duration but leaves totalDuration and
        // bufferPercent.
        this.position = event.position;
        this.duration = event.duration;
    }

    /**
     * Sets state to IDLE, playbackRate to 1.0 and the controls and mute flags from config, which
     * must be non-null. Every other field keeps the Java default of null, 0 or false until reset
     * or an event sets it.
     */
    public PlayerModel(PlaybackEventDispatcher playbackRegistry, AdEventDispatcher adRegistry, AudioEventDispatcher audioRegistry, BufferEventDispatcher bufferRegistry, CaptionEventDispatcher captionRegistry,
                       EventRegistry playlistRegistry, LevelsEventDispatcher levelsRegistry, SeekEventDispatcher timeRegistry, MuteEventDispatcher muteRegistry,
                       ControlEventDispatcher controlsRegistry, FullscreenEventDispatcher fullscreenRegistry,
                       PlayerConfig config)
    {
        this.state = PlayerState.IDLE;
        this.playbackRate = 1.0F;
        this.config = config;

        this.controls = this.config.isControlsEnabled();
        this.mute = this.config.isMuted();

        // The same object is registered under many event types, some of them on a single
        // dispatcher.
        playbackRegistry.addListener(PlaybackEvent.BUFFER, this);

        captionRegistry.addListener(CaptionsEvent.CAPTIONS_LIST, this);
        captionRegistry.addListener(CaptionsEvent.CAPTIONS_CHANGED, this);

        fullscreenRegistry.addListener(FullscreenEvent.FULLSCREEN, this);

        playbackRegistry.addListener(PlaybackEvent.IDLE, this);
        playbackRegistry.addListener(PlaybackEvent.PAUSE, this);
        playbackRegistry.addListener(PlaybackEvent.PLAY, this);
        playbackRegistry.addListener(PlaybackEvent.COMPLETE, this);

        // Playlist events keep playlist, playlistIndex and currentItem current after reset.
        playlistRegistry.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistRegistry.addListener(PlaylistEvent.PLAYLIST, this);

        timeRegistry.addListener(SeekEvent.TIME, this);

        levelsRegistry.addListener(LevelsEvent.LEVELS, this);
        levelsRegistry.addListener(LevelsEvent.VISUAL_QUALITY, this);

        // Add Audio Event Listeners
        audioRegistry.addListener(AudioTrackEvent.AUDIO_TRACKS, this);
        audioRegistry.addListener(AudioTrackEvent.AUDIO_TRACK_CHANGED, this);

        muteRegistry.addListener(MuteEvent.MUTE, this);
        playbackRegistry.addListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        controlsRegistry.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);

        // Add Buffer Registry Listener
        bufferRegistry.addListener(BufferEvent.BUFFER_CHANGE, this);
        levelsRegistry.addListener(LevelsEvent.LEVELS_CHANGED, this);

        // Add Advertising Events Listeners
        adRegistry.addListener(AdEvent.AD_PLAY, this);
        adRegistry.addListener(AdEvent.AD_PAUSE, this);
        adRegistry.addListener(AdEvent.AD_COMPLETE, this);
        adRegistry.addListener(AdEvent.AD_TIME, this);
    }
}
