// Stand-in for ExoPlayer 2.10's DashMediaSource (see b.g.a.b.z0.AdaptiveSource).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import b.g.a.b.d1.k_2;
import b.g.a.b.z0.AdaptiveSource;

/**
 * Both factory arguments are ignored; every source it makes fails on prepare.
 */
public final class DashMediaSource {
    public static final class Factory {
        public Factory(b.g.a.b.z0.i0.h_2.a chunkSourceFactory, k_2.a manifestDataSourceFactory) {
        }

        public AdaptiveSource createMediaSource(Uri uri) {
            return new AdaptiveSource(uri, "DASH");
        }
    }
}
