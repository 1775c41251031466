/*
 * Releases a forced screen orientation once the device is physically turned to match it. After
 * enable, a sensor listener watches the device angle while auto-rotate is on. If inLandscape is
 * true and the angle is within 5 degrees of 90 or 270, or inLandscape is false and it is near 0,
 * the listener posts restoreRunnable after 200 ms and disables itself. restoreRunnable requests
 * SCREEN_ORIENTATION_UNSPECIFIED.
 */
package app.player.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;

public final class OrientationLock {
    public boolean enabled = true;
    public Context context;
    public boolean inLandscape;
    public Handler handler;
    public Runnable restoreRunnable;
    public OrientationEventListener orientationListener;

    public OrientationLock(Activity activity, Handler handler) {
        // The Activity is kept as a Context and cast back in restoreRunnable, so a real Activity
        // must be passed.
        context = activity;
        this.handler = handler;

        // Requesting SCREEN_ORIENTATION_UNSPECIFIED gives the orientation back to the sensor
        // and system settings.
        this.restoreRunnable = new Runnable() {
            public final void run() {
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        };

        this.orientationListener = new OrientationEventListener(this.context, SensorManager.SENSOR_DELAY_NORMAL) {
            public final void onOrientationChanged(int orientation) {
                // A value of 1 means auto-rotate is on. When it is off, or the setting is absent
                // (default 0), nothing is posted and the listener stays enabled.
                if (Settings.System.getInt(OrientationLock.this.context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    // Once the device is held in the forced orientation, hand control back to the sensor
                    if (OrientationLock.this.inLandscape) {
                        // The bounds are exclusive: 90 matches, 95 does not, so only 86–94 and
                        // 266–274 count.
                        if (85 < orientation && orientation < 95 || 265 < orientation && orientation < 275) {
                            OrientationLock.this.handler.postDelayed(OrientationLock.this.restoreRunnable, 200L);
                            // After one match the listener stops; enable must be called again to
                            // watch for the next forced orientation.
                            OrientationLock.this.orientationListener.disable();
                        }
                    } else if (-5 < orientation && orientation < 5 || 355 < orientation && orientation < 365) {
                        OrientationLock.this.handler.postDelayed(OrientationLock.this.restoreRunnable, 200L);
                        OrientationLock.this.orientationListener.disable();
                    }

                }
            }
        };
    }

    /**
     * Starts the listener only when enabled is true and the device can detect orientation. If
     * enabled was false, it only becomes true here, so the listener starts on the next call.
     */
    public final void enable() {
        if (this.enabled && this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }

        if (!this.enabled) {
            this.enabled = true;
        }
    }
}
