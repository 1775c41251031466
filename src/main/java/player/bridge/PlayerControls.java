package player.bridge;

public interface PlayerControls {
    /** Where the controls find the track selector of the current item. */
    final class TrackSelectionHolder {
        public app.player.jw.TrackSelectionController trackSelectionHelper;
    }
}
