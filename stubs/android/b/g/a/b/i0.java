// Stand-in for ExoPlayer 2.10's Player (b.g.a.b.i0) and its EventListener (i0.b_2), under the
// obfuscated method names the SDK overrides.
package b.g.a.b;

import b.g.a.b.z0.e0;

/**
 * Player declares nothing here, and the listener methods are abstract rather than ExoPlayer's
 * empty defaults.
 */
public interface i0 {
    interface b_2 {
        /** onSeekProcessed */
        void a();

        /** onRepeatModeChanged */
        void a(int repeatMode);

        /** onPlaybackParametersChanged */
        void a(h0 playbackParameters);

        /** onTimelineChanged */
        void a(q0 timeline, Object manifest, int reason);

        /** onPlayerError */
        void a(s_2 error);

        /** onTracksChanged */
        void a(e0 trackGroups, b.g.a.b.b1.k_2 trackSelections);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged */
        void a(boolean playWhenReady, int playbackState);

        /** onPositionDiscontinuity */
        void b(int reason);

        /** onShuffleModeEnabledChanged */
        void b(boolean shuffleModeEnabled);
    }
}
