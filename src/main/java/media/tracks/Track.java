/*
 * Immutable pairing of a track's file and kind; the constructor checks neither, so either may be
 * null.
 */
package media.tracks;

/**
 * A cue track of the current item (chapters, thumbnails), as the model lists it.
 */
public class Track {
    public final String file;
    public final String kind;

    public Track(String file, String kind) {
        this.file = file;
        this.kind = kind;
    }
}
