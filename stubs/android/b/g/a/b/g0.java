// Stand-in for ExoPlayer 2.10's PlaybackInfo (b.g.a.b.g0): the state a playback update carries.
package b.g.a.b;

public final class g0 {
    public final int playbackState;
    public final long positionMs;

    public g0(int playbackState, long positionMs) {
        this.playbackState = playbackState;
        this.positionMs = positionMs;
    }
}
