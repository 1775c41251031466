package app.player.jw;

/**
 * TrackSelectionController casts its PlaybackHost to PlayerSurface, so any instance passed there
 * must also be a PlayerSurface.
 */
public interface PlaybackHost {
}
