/*
 * Declares TrackSelectionHost, an interface with no members that TrackSelectionController
 * implements.
 */
package app.player.jw;

public interface TrackSelectionHost {
}
