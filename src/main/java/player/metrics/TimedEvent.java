/*
 * An Event that notes its start time when created and, given a duration, stores it and adds
 * type-specific parameters.
 */
package player.metrics;

import android.os.Build;
import android.os.SystemClock;

public final class TimedEvent extends Event {

	public long endTime;
	public long elapsed;
	public long pausedTime;
	public long startTime;

	public TimedEvent(String type) {
		super(type);
		// The clock starts at construction, so create the event when timing begins.
		this.startTime = SystemClock.elapsedRealtime();
	}

	public final void recordDuration(final long duration) {
		this.elapsed = duration;
		// ss gets the duration as sff; se gets it as sst plus the OS release as sov, then falls
		// into default; other types keep only elapsed.
		switch (this.type) {
			case "ss":
				this.params.put("sff", Long.toString(this.elapsed));
				break;
			case "se":
				this.params.put("sst", Long.toString(this.elapsed));
				String osVersion = Build.VERSION.RELEASE;
				this.params.put("sov", osVersion);
			default:
				// NO-OP
		}
	}

}
