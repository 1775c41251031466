/*
 * Declares no methods; MetricsTracker implements it, so it serves only as a type.
 */
package player.metrics;

public interface MetricsSink {

}
