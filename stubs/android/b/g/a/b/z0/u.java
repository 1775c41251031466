// Stand-in for ExoPlayer 2.10's MediaSource (b.g.a.b.z0.u): prepares its media on a loader thread
// and reports the timeline, or the error, to the given callback.
package b.g.a.b.z0;

import b.g.a.b.q0;

/**
 * No periods here: one callback takes the timeline or an error.
 */
public interface u {
    void prepare(Callback callback);

    void release();

    interface Callback {
        void onSourcePrepared(q0 timeline, Object manifest);

        void onSourceError(java.io.IOException error);
    }
}
