/*
 * Bridges levels events from a WebView page to native listeners. Before dispatching a
 * QualityLevelsEvent, it rewrites each quality's index to the index of the track with the same
 * bitrate held by the native track selection controller. The trackSelection field must be set from
 * outside for this rewriting to happen; while it is null, payloads pass through unchanged.
 */
package player.webbridge;

import android.os.Handler;
import android.webkit.WebView;

import app.ads.quality.VideoQuality;
import player.api.PlayerEvent;
import player.api.QualityLevelsEvent;
import app.player.jw.TrackSelectionController;
import app.player.jw.TrackSelectionHost;
import app.player.handlers.EventDispatcher;
import app.player.events.LevelsEvent;

public final class LevelsEventBridge extends EventBridge {
    /**
     * Set after construction; while it is null, the index rewrite is skipped.
     */
    public TrackSelectionHost trackSelection;

    public LevelsEventBridge(Handler handler, WebView webView, String bridgeName, ListenerFactory<LevelsEvent> factory, EventDispatcher<LevelsEvent>[] listeners) {
        super(handler, webView, bridgeName, LevelsEvent.class, factory, listeners);
    }

    @Override
    public final void notifyListeners(Enum lEvent, PlayerEvent payload) {
        LevelsEvent event = (LevelsEvent) lEvent;
        if (payload instanceof QualityLevelsEvent && this.trackSelection != null) {
            QualityLevelsEvent levelsEvent = (QualityLevelsEvent) payload;
            for (int i = 0; i < levelsEvent.levels.size(); i++) {
                VideoQuality quality = levelsEvent.levels.get(i);
                TrackSelectionHost host = this.trackSelection;
                int bitrate = levelsEvent.levels.get(i).bitrate;
                // The host must be a TrackSelectionController or the cast throws.
                TrackSelectionController controller = (TrackSelectionController) host;
                // Local index of the first track with the same bitrate, or -1
                int index = -1;
                // Matching uses bitrate alone: a quality at 800000 with controller tracks (index
                // 3, 800000) and (index 5, 800000) gets 3.
                for (int j = 0; j < controller.qualityLevels.size(); j++) {
                    VideoQuality candidate = controller.qualityLevels.get(j);
                    if (candidate.bitrate == bitrate) {
                        index = candidate.index;
                        break;
                    }
                }
                // Overwrites the quality in place, so listeners see the native indices in the same
                // payload; a bitrate with no match leaves the index at -1.
                quality.index = index;
            }
        }
        // Runs for every event, whether or not its payload was rewritten.
        super.notifyListeners(event, payload);
    }
}
