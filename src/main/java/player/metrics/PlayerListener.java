/*
 * Collects player, page and playlist callbacks for a MetricsTracker. onPageLoaded gives the loaded
 * WebView to the tracker's WebViewHolder, which then runs any scripts sent earlier, and
 * onPlaylistReset sets the session id that later events and error details carry.
 */
package player.metrics;

import android.os.SystemClock;
import android.webkit.WebView;

import player.coreupdate.CoreUpdater;
import player.ads.ima.ImaAdsPlayer;
import app.webview.intercept.InterceptWebViewClient;
import player.metrics.events.PlaylistResetEvent;
import player.metrics.events.listeners.PlaylistItemListener;
import player.metrics.events.listeners.PlaylistListener;
import player.metrics.playback.PlaybackListener;
import player.api.listeners.SetupErrorListener;

import com.longtailvideo.jwplayer.JWPlayerView;

/**
 * Receives player callbacks and passes them on to the metrics tracker.
 */
public final class PlayerListener implements
		JWPlayerView.InitializationListener,
		ImaAdsPlayer.AdEventTimer,
		CoreUpdater.StatusListener,
		InterceptWebViewClient.PageFinishedListener,
		PlaybackListener,
		PlaylistItemListener,
		SetupErrorListener,
		PlaylistListener {

	public final MetricsTracker tracker;
	public boolean seenFirstFrame;
	/**
	 * Set by markStart from elapsedRealtime; stays 0 until that is called.
	 */
	public long startTime;

	public PlayerListener(MetricsTracker tracker) {
		this.tracker = tracker;
	}

	public final void markStart() {
		this.startTime = SystemClock.elapsedRealtime();
	}

	@Override
	public final void onPageLoaded(WebView view) {
		// Until this runs, WebViewHolder keeps every send in its pending list instead of running
		// it.
		this.tracker.host.setWebView(view);
	}

	@Override
	public final void onPlaylistReset(PlaylistResetEvent event) {
		// The item's id becomes sessionId, added as id to later finalized events and error
		// payloads.
		this.tracker.sessionId = event.item.id;
	}

}
