package b.h.a.r;

/**
 * Receives playback parameter changes; the dispatcher hands them to the provider
 * (player.ads.ima.ImaAdsPlayer.onPlaybackParametersChanged).
 */
public interface PlaybackParametersListener {
}
