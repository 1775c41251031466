/*
 * Callback with one no-argument method, syncTracks, asking the implementer to report the current
 * tracks again.
 */
package player.listeners;

/**
 * Asked to report the tracks of the current item again.
 */
public interface TracksListener {
    void syncTracks();
}
