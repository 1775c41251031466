/*
 * Receives the safe region reported by page script and uses it to move subtitles upward. The
 * callback is posted to the handler, where the region's dp values are converted to pixels. The
 * bottom padding of one waiting MediaPlayerController's subtitles is then set from them. The
 * player field must hold a PlayerView before any callback runs.
 */
package player.webbridge;

import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.player.jw.MediaPlayerController;
import player.bridge.ItemHandler;
import player.bridge.PlayerHost;
import player.bridge.PlayerView;

import com.google.android.exoplayer2.ui.SubtitleView;

import org.json.JSONException;
import org.json.JSONObject;

public final class SafeRegionBridge {
    public PlayerHost player;
    public Handler handler;

    public SafeRegionBridge(Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public final void onSafeRegion(final String json) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                PlayerHost host = SafeRegionBridge.this.player;
                String region = json;
                PlayerView playerView = (PlayerView) host;
                // With no queued requester the report is ignored. Otherwise poll below removes one
                // requester, so each report serves exactly one waiting controller.
                if (!playerView.safeRegionListeners.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(region);
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so each value is read as dp and
                        // scaled by the display density; for example, 100 dp at density 2 gives
                        // 200 px.
                        TypedValue.applyDimension(1, object.getInt("x"), playerView.context.getResources().getDisplayMetrics());
                        int top = (int) TypedValue.applyDimension(1, object.getInt("y"), playerView.context.getResources().getDisplayMetrics());
                        TypedValue.applyDimension(1, object.getInt("width"), playerView.context.getResources().getDisplayMetrics());
                        int height = (int) TypedValue.applyDimension(1, object.getInt("height"), playerView.context.getResources().getDisplayMetrics());
                        ItemHandler item = playerView.safeRegionListeners.poll();
                        MediaPlayerController mediaPlayerController = (MediaPlayerController) item;
                        View subtitleView = mediaPlayerController.subtitleView;
                        if (subtitleView != null) {
                            // Push subtitles above the bottom edge of the reported safe region
                            float fraction = 1.0F - (float) (height + top) / subtitleView.getHeight();
                            if (!mediaPlayerController.hasSafeRegion) {
                                fraction /= 8.0F;
                            }

                            SubtitleView subtitles = mediaPlayerController.subtitleView;
                            if (subtitles != null) {
                                subtitles.setBottomPaddingFraction(fraction);
                            }
                        }

                    } catch (JSONException e) {
                        Log.e("SAFEREGION", "Could not parse output of getSafeRegion().");
                    }
                }
            }
        });
    }
}
