package player.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import app.player.events.AdEvent;
import app.player.events.PlaybackEvent;
import app.player.handlers.AdEventDispatcher;
import app.player.handlers.PlaybackEventDispatcher;
import player.events.CompleteEvent;
import player.events.PausedEvent;
import player.events.PlayStartEvent;
import player.events.listeners.CompleteEventListener;
import player.events.listeners.PausedListener;
import player.events.listeners.PlaylistChangedListener;

public final class VolumeController implements CompleteEventListener, PausedListener, PlaylistChangedListener {
    public Context context;

    public VolumeController(Context context, PlaybackEventDispatcher playbackRegistry, AdEventDispatcher adRegistry) {
        this.context = context;

        adRegistry.addListener(AdEvent.BEFORE_PLAY, this);
        playbackRegistry.addListener(PlaybackEvent.COMPLETE, this);
        playbackRegistry.addListener(PlaybackEvent.PAUSE, this);
    }

    /*
    * Listener methods.
     */

    @Override
    public void setVolumeStream(PlayStartEvent event) {
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onPauseRequested(PausedEvent event) {
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }

    @Override
    public void onComplete(CompleteEvent event) {
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }
}
