/*
 * Base for the fullscreen toggles. It holds the player view and finds rootGroup, the ancestor that
 * is hidden while the player sits in a dialog.
 */
package app.player.fullscreen;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.longtailvideo.jwplayer.JWPlayerView;

public class PlayerViewHolder {
    public JWPlayerView playerView;
    public ViewGroup rootGroup;

    public PlayerViewHolder(JWPlayerView playerView) {
        this.playerView = playerView;
    }

    // Picks the ViewGroup ancestor just below the outermost one, or null if there is none
    public final void findRootGroup() {
        ViewGroup rootCandidate = null;
        ViewGroup group = null;

        // Non-ViewGroup parents are skipped. For ViewGroup ancestors A (inner), B, C (outer), the
        // pair ends as candidate B and group C, so B is chosen.
        for(ViewParent parent = this.playerView.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ViewGroup) {
                rootCandidate = group;
                group = (ViewGroup)parent;
            }
        }

        this.rootGroup = rootCandidate;
    }
}
