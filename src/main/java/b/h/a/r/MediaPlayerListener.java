package b.h.a.r;

/**
 * Told of each native player the controller builds; the controller joins it to the provider
 * (player.ads.ima.ImaAdsPlayer).
 */
public interface MediaPlayerListener {
    /** Hides the page's buffering icon while the native player shows the video. */
    void hideBufferingIcon();
}
