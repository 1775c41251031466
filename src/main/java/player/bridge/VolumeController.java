/*
 * Points the hardware volume keys at the music stream when an ad's before-play event fires, and
 * hands them back to the default stream on pause or completion. The constructor registers this
 * object with the ad dispatcher for the before-play event and with the playback dispatcher for
 * complete and pause events. Each handler acts only when the stored context is an Activity; for
 * any other context these events change nothing.
 */
package player.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import app.player.events.AdEvent;
import app.player.events.PlaybackEvent;
import app.player.handlers.AdEventDispatcher;
import app.player.handlers.PlaybackEventDispatcher;
import player.api.CompleteEvent;
import player.api.PausedEvent;
import app.video.sdk.events.BeforePlayEvent;
import player.api.listeners.BeforePlayListener;
import player.api.listeners.CompleteListener;
import player.api.listeners.PauseListener;
import player.events.listeners.PausedListener;
import player.events.listeners.PlaylistChangedListener;

public final class VolumeController implements BeforePlayListener, CompleteListener, PauseListener, PlaylistChangedListener {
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
    public void onBeforePlay(BeforePlayEvent event) {
        // setVolumeControlStream applies to this Activity, so the music stream stays selected for
        // it until a pause or completion handler resets it.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onPause(PausedEvent event) {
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
