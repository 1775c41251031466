// Stand-in for ExoPlayer 2.10's DASH and SmoothStreaming sources: the stand-in renderer plays
// progressive files and HLS only, so preparing one of these reports a parser error.
package b.g.a.b.z0;

import android.net.Uri;

import b.g.a.b.f0;

/**
 * Prepare always fails with an f0 error instead of loading a manifest.
 */
public final class AdaptiveSource extends l_2 {
    public final Uri uri;
    public final String kind;

    public AdaptiveSource(Uri uri, String kind) {
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void prepare(Callback callback) {
        callback.onSourceError(new f0(kind + " streams are not played by the stand-in renderer: " + uri));
    }
}
