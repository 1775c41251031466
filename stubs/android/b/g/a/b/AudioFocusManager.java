// Stand-in for ExoPlayer 2.10's AudioFocusManager: with no audio manager to ask, a play request
// is always granted (command 1, play when ready) and a pause never plays (-1).
package b.g.a.b;

public final class AudioFocusManager {
    public boolean released;

    /** handleSetPlayWhenReady */
    public int a(boolean playWhenReady, int playbackState) {
        // playbackState is ignored here; no request ever waits for focus.
        return playWhenReady ? 1 : -1;
    }

    /** handlePrepare */
    public int b(boolean playWhenReady) {
        return playWhenReady ? 1 : -1;
    }

    /** handleStop / release */
    public void a(boolean release) {
        released = release;
    }
}
