/*
 * Decides on each run whether the controller's player view is visible, reports changes, then
 * reschedules itself. Visible means the view is shown, its context is an Activity, and its
 * on-screen rectangle clipped to the display covers at least OVERLAP_THRESHOLD of the view's area.
 * The result is kept in wasVisible for the controller's play and ready handlers.
 */
package app.player.jw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;

public final class VisibilityPoller implements Runnable {
    public final PlayerVisibilityController owner;

    public VisibilityPoller(PlayerVisibilityController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlayerVisibilityController playerVisibilityController=this.owner;
        Context context = playerVisibilityController.playerView.getContext();
        boolean shown = playerVisibilityController.playerView.isShown();
        boolean flag=false;
        // A context that is not an Activity counts as not visible.
        if (shown && (context instanceof Activity)) {
            WindowManager windowManager = ((Activity) context).getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                Rect rect = new Rect(0, 0, point.x, point.y);
                Rect rect2 = new Rect();
                playerVisibilityController.playerView.getGlobalVisibleRect(rect2, new Point());
                // intersect clips rect2 to the display in place and returns false when the two do
                // not overlap.
                if (rect2.intersect(rect)) {
                    JWPlayerView jWPlayerView = playerVisibilityController.playerView;
                    // Counts as visible when enough of the player's area lies on screen
                    if (((rect2.bottom - rect2.top) * (rect2.right - rect2.left)) >= (((float) (jWPlayerView.getWidth() * jWPlayerView.getHeight())) * PlayerVisibilityController.OVERLAP_THRESHOLD)) {
                        // Example: a 1000 by 500 view needs 245000 visible pixels, so a clipped
                        // 1000 by 250 rectangle (250000) counts as visible.
                        flag=true;
                    }
                }
            }
        }
        Boolean bool=playerVisibilityController.wasVisible;
        // A null wasVisible forces a report on the first run.
        if (bool == null || flag != bool) {
            playerVisibilityController.notifyVisibility(flag);
            playerVisibilityController.wasVisible = flag;
        }
        playerVisibilityController.wasVisible = Boolean.valueOf(flag);
        this.owner.handler.postDelayed(this, PlayerVisibilityController.POLL_INTERVAL_MS);
    }
}
