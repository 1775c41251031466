/*
 * Moves the player view into a dialog for fullscreen and back. Entering records the parent, child
 * index and layout params. It leaves a placeholder with the same params at that index so siblings
 * keep their places, then hides the root group. Leaving reverses these steps from the recorded
 * fields, so a call with true must come before a call with false.
 */
package app.player.fullscreen;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.longtailvideo.jwplayer.JWPlayerView;

public final class DialogFullscreen extends PlayerViewHolder implements FullscreenToggle {
	public ViewGroup parentGroup;
	public View placeholder;
	public Dialog dialog;
	public int originalIndex;
	public ViewGroup.LayoutParams originalLayoutParams;

	public final void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			this.parentGroup = (ViewGroup)this.playerView.getParent();
			this.originalLayoutParams = this.playerView.getLayoutParams();
			this.originalIndex = this.parentGroup.indexOfChild(this.playerView);
			this.placeholder = new View(this.playerView.getContext());
			this.placeholder.setLayoutParams(this.originalLayoutParams);
			// Must run before removeView, since findRootGroup walks the player's current parents.
			this.findRootGroup();
			this.parentGroup.removeView(this.playerView);
			this.parentGroup.addView(this.placeholder, this.originalIndex);
			// MATCH_PARENT in both directions makes the player fill the dialog.
			this.dialog.setContentView(this.playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.dialog.show();
			// The root keeps its layout but is hidden behind the dialog.
			this.rootGroup.setVisibility(View.INVISIBLE);
		} else {
			((ViewGroup)this.playerView.getParent()).removeView(this.playerView);
			// By now the player is detached from the dialog content. It gets its saved params back
			// before being re-added at its old index, where the placeholder was.
			this.playerView.setLayoutParams(this.originalLayoutParams);
			this.rootGroup.setVisibility(View.VISIBLE);
			this.parentGroup.removeView(this.placeholder);
			this.parentGroup.addView(this.playerView, this.originalIndex);
			this.dialog.dismiss();
		}

	}

	public DialogFullscreen(JWPlayerView playerView, Dialog dialog) {
		super(playerView);
		this.dialog = dialog;
	}
}
