// Stand-in for ExoPlayer 2.10's HlsManifest (b.g.a.b.z0.j0.j_2): a is the media playlist.
package b.g.a.b.z0.j0;

import java.util.List;

/**
 * Only the media playlist, reduced to its tags and end-tag flag.
 */
public final class j_2 {
    public final Playlist a;

    public j_2(Playlist mediaPlaylist) {
        this.a = mediaPlaylist;
    }

    public static final class Playlist {
        /** tags */
        public final List<String> b_4;
        /** hasEndTag */
        public final boolean l;

        public Playlist(List<String> tags, boolean hasEndTag) {
            this.b_4 = tags;
            this.l = hasEndTag;
        }
    }
}
