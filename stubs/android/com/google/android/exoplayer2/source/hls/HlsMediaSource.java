// Stand-in for ExoPlayer 2.10's HlsMediaSource (see b.g.a.b.z0.AdaptiveSource).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import b.g.a.b.d1.k_2;
import b.g.a.b.z0.AdaptiveSource;

public final class HlsMediaSource {
    public static final class Factory {
        public boolean chunklessPreparation;

        public Factory(k_2.a dataSourceFactory) {
        }

        /** setAllowChunklessPreparation */
        public Factory a(boolean allow) {
            chunklessPreparation = allow;
            return this;
        }

        public AdaptiveSource createMediaSource(Uri uri) {
            return new AdaptiveSource(uri, "HLS");
        }
    }
}
