package app.player.jw;

/**
 * TrackSelectionController casts its PlaybackHost to f, so any instance passed there must also be
 * an f.
 */
public interface PlaybackHost {
}
