/*
 * Wraps a player and its track selector. It keeps the chosen video, audio and text track indices,
 * turns a flat index into a (group, track) position inside the matching renderer's track groups,
 * and applies that choice through a builder taken from the track selector. It also gives the
 * player its surface: setSurface stores the surface so that refreshSurface can apply it again. The
 * render views call setSurface(null) when their surface goes away. KeepAliveSurfaceHost reads
 * getSelectedTrackIndex(0) before swapping surfaces and restores that index through selectTrack(0,
 * ...).
 */
package app.player.jw;

import android.util.Pair;
import android.view.Surface;

import app.config.Cue;

import b.g.a.b.h0;
import b.g.a.b.p0;
import b.g.a.b.y;
import b.g.a.b.z0.d0;
import b.g.a.b.z0.e0;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

public final class PlayerSurface implements PlaybackHost {
    static {
        new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final p0 exoPlayer;
    public final b.g.a.b.b1.d trackSelector;
    /**
     * Holds the last value given to setSurface, which may be null; refreshSurface re-applies it.
     */
    public Surface surface;
    public final LayoutHook hook;
    /**
     * The constructor sets video and text to -1 but leaves audio at its default 0, so
     * getSelectedTrackIndex(1) reports 0 before any audio selection.
     */
    public int audioTrackIndex;
    public int textTrackIndex;
    public int videoTrackIndex;
    public boolean subtitlesEnabled;

    // Maps the public track type (0 video, 1 audio, 2 text) to the renderer's track type
    // and returns the index of the first renderer with tracks of that type, or -1.
    public final int findRendererIndex(b.g.a.b.b1.f.a mappedTrackInfo, int trackType) {
        int i;
        for(i = 0; i < mappedTrackInfo.a; ++i) {
            // Entries whose c[i].b is 0 are skipped even when their type would match.
            if(mappedTrackInfo.c[i].b != 0) {
                int realTrackType = 4;
                int trackType2;
                if(trackType == 0) {
                    trackType2 = 2;
                }
                else if(trackType == 1) {
                    trackType2 = 1;
                }
                else if(trackType == 2) {
                    trackType2 = 3;
                }
                else {
                    trackType2 = realTrackType;
                }

                p0 exoPlayer = this.exoPlayer;
                exoPlayer.p();
                // Example: trackType 2 becomes 3 and is compared with each renderer's b_4; the
                // first match wins, so with several matching renderers only the lowest index is
                // ever used.
                if(trackType2 == ((b.g.a.b.n_2) exoPlayer.c.c[i]).b_4) {
                    return i;
                }
            }
        }

        return -1;
    }

    public final void refreshSurface() {
        p0 exoPlayer = this.exoPlayer;
        Surface current = this.surface;
        exoPlayer.p();
        exoPlayer.n();
        exoPlayer.a(current, false);
        int size = current == null ? 0 : -1;
        exoPlayer.a(size, size);
    }

    public PlayerSurface(p0 player, LayoutHook hook, b.g.a.b.b1.d trackSelector) {
        super();
        this.videoTrackIndex = -1;
        this.textTrackIndex = -1;
        this.exoPlayer = player;
        this.trackSelector = trackSelector;
        this.hook = hook;
    }

    // Turns a flat track index into (group, track) within the track groups; an empty group counts as one entry.
    public static Pair<Integer, Integer> findTrackPosition(int index, e0 tracksInfo) {
        // Example with group sizes [2, 0, 3]: index 0 gives (0,0), 1 gives (0,1), 2 gives (1,0)
        // for the empty group, 3 gives (2,0), 5 gives (2,2), and 6 runs past the end and returns
        // null.
        int pointer = 0;
        for(int i = 0; i < tracksInfo.b; ++i) {
            d0 tracksHolder = tracksInfo.c[i];
            if(tracksHolder.b > 0) {
                for(int j = 0; j < tracksHolder.b; ++j) {
                    if(index == pointer) {
                        return new Pair<>(i, j);
                    }

                    ++pointer;
                }
            }
            else {
                if(index == pointer) {
                    return new Pair<>(i, 0);
                }

                ++pointer;
            }
        }

        return null;
    }

    /**
     * Returns an empty list when trackSelector.c is null or no renderer matches. Empty groups add
     * no entries here, while findTrackPosition counts one for each.
     */
    public final List<y> getTrackFormats(int trackType) {
        List<y> results = new ArrayList<>();
        b.g.a.b.b1.f.a mapped = this.trackSelector.c;
        if(mapped == null) {
            return results;
        }

        int rendererIndex = this.findRendererIndex(mapped, trackType);
        if(rendererIndex < 0) {
            return results;
        }

        e0 tracksInfo = mapped.c[rendererIndex];
        for(int i = 0; i < tracksInfo.b; ++i) {
            d0 trackGroup = tracksInfo.c[i];
            for(int j = 0; j < trackGroup.b; ++j) {
                results.add(trackGroup.c[j]);
            }
        }

        return results;
    }

    public final void setPlaybackSpeed(float speed) {
        // The requested speed goes in as the first argument, with 1f and false fixed for the
        // others.
        h0 parameters = new h0(speed, 1f, false);
        p0 exoPlayer = this.exoPlayer;
        exoPlayer.p();
        exoPlayer.c.a(parameters);
    }

    /**
     * Each branch runs the same steps with the type's own index. It stores the index, finds the
     * renderer, and on -1 calls builder.a with only the renderer index. Otherwise it turns the
     * index into a (group, track) pair and sets that as the override. It then hands the builder
     * back to the track selector.
     */
    public final void selectTrack(int trackType, int trackIndex) {
        Pair<Integer, Integer> trackPair;
        e0 tracksInfo;
        b.g.a.b.b1.d.e builder;
        if(2 == trackType) {
            // The index is stored even when trackSelector.c is null, so a choice made before
            // tracks are mapped is still reported by getSelectedTrackIndex.
            this.textTrackIndex = trackIndex;
            b.g.a.b.b1.f.a mapped = this.trackSelector.c;
            if(mapped != null) {
                // trackType is reused from here on as the renderer index, which may be -1.
                trackType = this.findRendererIndex(mapped, 2);
                builder = this.trackSelector.a();
                if(-1 == trackIndex) {
                    // Only the text branch clears subtitlesEnabled on -1.
                    this.subtitlesEnabled = false;
                    builder.a(trackType);
                }
                else if(trackType >= 0) {
                    tracksInfo = mapped.c[trackType];
                    if(tracksInfo.b != 0) {
                        trackPair = PlayerSurface.findTrackPosition(trackIndex, tracksInfo);
                        // An index past the end gives null, and the builder is applied with no
                        // override added for this renderer.
                        if(trackPair != null) {
                            builder.a(trackType, tracksInfo, new b.g.a.b.b1.d.f(trackPair.first, trackPair.second));
                        }
                    }
                }

                this.trackSelector.a(builder);
            }
        }
        else if(trackType == 0) {
            // Unlike audio and text, -1 does not overwrite videoTrackIndex. The last real video
            // index therefore survives the save and restore in KeepAliveSurfaceHost.
            if(trackIndex != -1) {
                this.videoTrackIndex = trackIndex;
            }

            b.g.a.b.b1.f.a mapped = this.trackSelector.c;
            if(mapped != null) {
                trackType = this.findRendererIndex(mapped, 0);
                builder = this.trackSelector.a();
                if(-1 == trackIndex) {
                    builder.a(trackType);
                }
                else if(trackType >= 0) {
                    tracksInfo = mapped.c[trackType];
                    if(tracksInfo.b != 0) {
                        trackPair = PlayerSurface.findTrackPosition(trackIndex, tracksInfo);
                        if(trackPair != null) {
                            builder.a(trackType, tracksInfo, new b.g.a.b.b1.d.f(trackPair.first, trackPair.second));
                        }
                    }
                }

                this.trackSelector.a(builder);
            }
        }
        else if(trackType == 1) {
            this.audioTrackIndex = trackIndex;
            b.g.a.b.b1.f.a mapped = this.trackSelector.c;
            if(mapped != null) {
                trackType = this.findRendererIndex(mapped, 1);
                builder = this.trackSelector.a();
                if(-1 == trackIndex) {
                    builder.a(trackType);
                }
                else if(trackType >= 0) {
                    tracksInfo = mapped.c[trackType];
                    if(tracksInfo.b != 0) {
                        trackPair = PlayerSurface.findTrackPosition(trackIndex, tracksInfo);
                        if(trackPair != null) {
                            builder.a(trackType, tracksInfo, new b.g.a.b.b1.d.f(trackPair.first, trackPair.second));
                        }
                    }
                }

                this.trackSelector.a(builder);
            }
        }
    }

    public final void setSurface(Surface surface) {
        // Storing the surface first lets refreshSurface hand the same surface over again later.
        this.surface = surface;
        p0 exoPlayer = this.exoPlayer;
        exoPlayer.p();
        exoPlayer.n();
        exoPlayer.a(surface, false);
        // A null surface passes 0 for both sizes, any other surface passes -1.
        int size = surface == null ? 0 : -1;
        exoPlayer.a(size, size);
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        p0 exoPlayer = this.exoPlayer;

        exoPlayer.p();

        // The value passed on is computed from the requested flag together with g().
        int nextState = exoPlayer.n.a(playWhenReady, exoPlayer.g());
        exoPlayer.a(playWhenReady, nextState);
    }

    public final long getPosition() {
        return this.exoPlayer.i();
    }

    public final int getSelectedTrackIndex(int trackType) {
        if(trackType == 0) {
            return this.videoTrackIndex;
        }

        if(2 == trackType) {
            return this.textTrackIndex;
        }

        if(1 == trackType) {
            return this.audioTrackIndex;
        }

        // Track types other than 0, 1 and 2 report 0.
        return 0;
    }

    // An unset duration is reported as 0.
    public final long getDuration() {
        return this.exoPlayer.m() == b.g.a.b.v.TIME_UNSET ? 0 : this.exoPlayer.m();
    }

    /** Told when playback reaches a scheduled cue (see player.metrics.MetadataCueScheduler). */
    public interface CueListener {
        void onCue(app.config.Cue cue);
    }

    public interface PlayerListener {
        void onEvent(Cue cue);
    }
}
