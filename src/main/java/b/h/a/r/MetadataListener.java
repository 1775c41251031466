package b.h.a.r;

/**
 * Receives timed metadata; the dispatcher hands it to player.ads.ima.MetadataTracker.
 */
public interface MetadataListener {
}
