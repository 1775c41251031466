/*
 * Reports a new orientation through the monitor's reporter only when it differs from the value the
 * monitor last stored.
 */
package player.metrics;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import b.g.a.d.g0.i_2;

public final class OrientationListener extends OrientationEventListener {

    public final OrientationMonitor monitor;

    public OrientationListener(OrientationMonitor monitor, Context context) {
        // The 3 is passed as the sensor rate argument of OrientationEventListener.
        super(context, 3);
        this.monitor = monitor;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // The angle passed in is discarded; the value comes from i_2 applied to the monitor's
        // context, which must be an Activity or the cast throws.
        orientation = i_2.a(i_2.a((Activity) monitor.context));
        // Comparing with the stored value stops repeat reports; sendOrientation throws for
        // anything but 0 or 1.
        if (orientation != monitor.orientation) {
            monitor.orientation = orientation;
            monitor.reporter.sendOrientation(monitor.orientation);
        }
    }

}
