// Stand-in for ExoPlayer 2.10's HlsMediaSource and its Factory (the source: b.g.a.b.z0.j0.HlsSource).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import b.g.a.b.d1.k_2;
import b.g.a.b.z0.j0.HlsSource;

/**
 * Chunkless preparation is only recorded; the HlsSource it builds never reads it.
 */
public final class HlsMediaSource {
    public static final class Factory {
        public boolean chunklessPreparation;
        private final k_2.a dataSourceFactory;

        public Factory(k_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** setAllowChunklessPreparation */
        public Factory a(boolean allow) {
            chunklessPreparation = allow;
            return this;
        }

        public HlsSource createMediaSource(Uri uri) {
            return new HlsSource(uri, dataSourceFactory);
        }
    }
}
