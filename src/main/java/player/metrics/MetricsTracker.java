/*
 * Times named metrics events and sends error details through a WebViewHolder. beginTiming records
 * a start, endTiming computes the duration minus paused time and hands the event to finalizeEvent,
 * which skips names already reported and stamps the session id.
 */
package player.metrics;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class MetricsTracker implements MetricsSink {

	public final WebViewHolder host;
	public String sessionId;
	public final Map<String, Boolean> reported = new HashMap<>();
	public final Map<String, TimedEvent> timings = new HashMap<>();

	public MetricsTracker(WebViewHolder host) {
		this.host = host;
		// Seeding these names as reported makes finalizeEvent return early for them from the
		// start.
		for (String name : ExcludedEvents.EXCLUDED_EVENTS) {
			this.reported.put(name, true);
		}
	}

	public final void beginTiming(String name) {
		TimedEvent evt = new TimedEvent(name);
		// A second beginTiming with the same name replaces the first and restarts its clock.
		this.timings.put(name, evt);
	}

	/**
	 * Unknown names are ignored. Example: start 1000 ms, end 4500 ms, paused 500 ms records 3000
	 * ms. The entry stays in timings, so a repeat call measures again from the same start.
	 */
	public final void endTiming(String name) {
		long endTime = SystemClock.elapsedRealtime();
		TimedEvent evt = this.timings.get(name);
		if (evt != null) {
			evt.endTime = endTime;
			evt.recordDuration((evt.endTime - evt.startTime) - evt.pausedTime);
			finalizeEvent(evt);
		}
	}

	public final void finalizeEvent(TimedEvent event) {
		final String type = event.type;
		// A missing entry counts as not yet reported.
		if (this.reported.get(type) != null && this.reported.get(type)) {
			return;
		}
		if (!TextUtils.isEmpty(this.sessionId)) {
			event.params.put("id", this.sessionId);
		}
		// Only "se" is marked reported here, so it passes once; other types can pass again.
		switch (type) {
			case "se":
				this.reported.put(type, true);
				return;
			default:
				// NO-OP
		}
	}

	/**
	 * Strips a leading "Error loading player: " and keeps at most 64 characters under sem; a null
	 * or empty message leaves sem out. Example: a remaining message of 100 characters keeps its
	 * first 64. The code always goes under sec as text.
	 */
	public final void putErrorDetails(String eventName, int code, String message) {
		Map<String, String> params = new HashMap<>();
		if (message != null && message.length() > 0) {
			final String error = "Error loading player: ";
			if (message.startsWith(error)) {
				message = message.substring(error.length());
			}
			final String substring = message.length() > 64 ? message.substring(0, 64) : message;
			params.put("sem", substring);
		}
		params.put("sec", String.valueOf(code));
		if (!TextUtils.isEmpty(this.sessionId)) {
			params.put("id", this.sessionId);
		}
		this.host.send(eventName, params);
	}

}
