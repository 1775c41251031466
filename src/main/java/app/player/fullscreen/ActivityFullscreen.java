/*
 * Implements FullscreenDelegate for an activity by combining three helpers: the toggle that
 * relocates the player view, an ImmersiveMode around the decor view, and an OrientationLock that
 * is enabled again after every orientation request. The moved field records whether entering
 * changed the view's place, and exitFullscreen moves the view back only when it is set, so exit
 * relies on an earlier enter on the same instance. allowRotation gates both orientation requests.
 */
package app.player.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;


/**
 * The player's fullscreen in an activity: the toggle moves the player view into fullscreen and
 * back (a player that already fills its parent both ways stays where it is); entering hides the system bars (immersive) and, when rotation is allowed, turns the screen
 * to landscape; leaving shows the bars, turns it back to portrait and hands the orientation back
 * to the sensor once the device is held upright (OrientationLock).
 */
public final class ActivityFullscreen implements FullscreenDelegate {
    public final Activity activity;
    public final FullscreenToggle toggle;
    public final ImmersiveMode immersiveMode;
    public final OrientationLock orientationLock;
    public boolean allowRotation = true;
    /** Whether the toggle moved the player on entering. */
    public boolean moved;

    public ActivityFullscreen(Activity activity, FullscreenToggle toggle, View decorView, Handler handler, player.bridge.PlayerHost host) {
        this.activity = activity;
        this.toggle = toggle;
        this.immersiveMode = new ImmersiveMode(activity, host, handler, decorView);
        // A view holds a single system UI visibility listener, so this replaces any listener set
        // on decorView earlier.
        decorView.setOnSystemUiVisibilityChangeListener(immersiveMode.visibilityListener);
        this.orientationLock = new OrientationLock(activity, handler);
    }

    @Override
    public void enterFullscreen() {
        // The toggle must also be a PlayerViewHolder, or this cast throws ClassCastException.
        ViewGroup.LayoutParams params = ((PlayerViewHolder) toggle).playerView.getLayoutParams();
        // For example, width MATCH_PARENT with height 400 px gives moved = true and the view is
        // relocated. Both MATCH_PARENT gives false and the view stays put. Null params count as
        // not filling.
        moved = params == null || params.width != ViewGroup.LayoutParams.MATCH_PARENT
                || params.height != ViewGroup.LayoutParams.MATCH_PARENT;
        if (moved) {
            toggle.setFullscreen(true);
        }
        // The field is set before setImmersive runs, in the same order as exitFullscreen, so keep
        // both methods mirrored when changing either.
        immersiveMode.immersive = true;
        immersiveMode.setImmersive(false);
        if (allowRotation) {
            orientationLock.inLandscape = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            orientationLock.enable();
        }
    }

    @Override
    public void exitFullscreen() {
        if (moved) {
            // Clearing moved first means a second exitFullscreen leaves the toggle alone.
            moved = false;
            toggle.setFullscreen(false);
        }
        immersiveMode.immersive = false;
        immersiveMode.setImmersive(true);
        // allowRotation is read on each call, so changing it between enter and exit leaves the
        // earlier landscape request in place.
        if (allowRotation) {
            orientationLock.inLandscape = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationLock.enable();
        }
    }
}
