/*
 * Event names that MetricsTracker marks as already reported, so finalizeEvent skips them.
 */
package player.metrics;

public final class ExcludedEvents {

    public static final String[] EXCLUDED_EVENTS = new String[]{
            "raw-ttff",
            "ima-ttff-exclusion"
    };

}
