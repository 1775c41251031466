// Stand-in for ExoPlayer 2.10's ExtractorMediaSource (b.g.a.b.z0.r_2): fetches a progressive file
// through its data source and reads the duration its header states (v0.e).
package b.g.a.b.z0;

import android.net.Uri;

import b.g.a.b.d1.k_2;
import b.g.a.b.d1.u;
import b.g.a.b.f0;
import b.g.a.b.q0;
import b.g.a.b.v0.e;

import java.io.IOException;
import java.io.InputStream;

/**
 * Ignores the error policy, cache key, interval and tag arguments; prepare only reads the header's
 * duration on a daemon thread, failing with f0 when it is negative.
 */
public final class r_2 extends l_2 {
    public final Uri uri;
    public final k_2.a dataSourceFactory;
    public final e extractorsFactory;
    private volatile boolean released;

    public r_2(Uri uri, k_2.a dataSourceFactory, e extractorsFactory, u loadErrorHandlingPolicy,
               String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag, Object unused) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public void prepare(Callback callback) {
        Thread loader = new Thread(() -> {
            long durationMs;
            try (InputStream in = dataSourceFactory.a().open(uri)) {
                durationMs = extractorsFactory.readDurationMs(in);
            } catch (IOException e) {
                if (!released) {
                    callback.onSourceError(e);
                }
                return;
            }
            if (released) {
                return;
            }
            if (durationMs < 0) {
                callback.onSourceError(new f0("No supported header in " + uri));
            } else {
                callback.onSourcePrepared(new q0(durationMs, true), null);
            }
        }, "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    @Override
    public void release() {
        released = true;
    }
}
