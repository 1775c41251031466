/*
 * Fixed settings: each call returns a new DefaultLoadControl, and chunkless preparation is always
 * reported off.
 */
package com.longtailvideo.jwplayer.player;

import b.g.a.b.DefaultLoadControl;
import b.g.a.b.b0;

/**
 * Settings of the native player the SDK builds: the default buffering and no chunkless HLS
 * preparation.
 */
public final class ExoPlayerSettings {
    public b0 getLoadControl() {
        return new DefaultLoadControl();
    }

    public boolean isChunkLessPreparationEnabled() {
        return false;
    }
}
