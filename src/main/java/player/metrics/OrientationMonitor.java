/*
 * Holds the context, the reporter and the last reported orientation, and enables its
 * OrientationListener as soon as it is constructed.
 */
package player.metrics;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationMonitor {

	public OrientationEventListener listener;
	public Context context;
	public MetricsReporter reporter;
	/**
	 * -1 means nothing has been reported yet, so a first value of 0 or 1 differs from it and is
	 * sent.
	 */
	public int orientation = -1;

	public OrientationMonitor(Context context, MetricsReporter reporter) {
		this.context = context;
		this.reporter = reporter;
		this.listener = new OrientationListener(this, this.context);
		this.listener.enable();
	}

}
