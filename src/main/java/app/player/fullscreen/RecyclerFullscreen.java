/*
 * Performs the same dialog fullscreen move as DialogFullscreen for a player inside a RecyclerView.
 * On entry it saves the layout manager state of the nearest RecyclerView ancestor and restores it
 * 50 ms after the player is re-added. When the player is a direct RecyclerView child, no
 * placeholder is used and the player is appended on return. Otherwise its index is kept and a
 * placeholder holds its slot. Leaving acts only if an earlier entry recorded originalParent.
 */
package app.player.fullscreen;

import android.app.Dialog;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.longtailvideo.jwplayer.JWPlayerView;

public final class RecyclerFullscreen extends PlayerViewHolder implements FullscreenToggle {
	public boolean inRecyclerView;
	public View placeholder;
	public Dialog dialog;
	public RecyclerView recyclerView;
	public ViewGroup originalParent;
	public int originalIndex;
	public ViewGroup.LayoutParams originalLayoutParams;
	public Parcelable savedLayoutState;
	public Handler handler;

	public final void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			this.originalParent = (ViewGroup)this.playerView.getParent();
			this.originalLayoutParams = this.playerView.getLayoutParams();
			// A direct child of the RecyclerView skips the index and placeholder steps below.
			this.inRecyclerView = this.playerView.getParent() instanceof RecyclerView;
			if (!this.inRecyclerView) {
				this.originalIndex = this.originalParent.indexOfChild(this.playerView);
			}

			// Searches from the direct parent upward and stops at the nearest RecyclerView. One
			// must exist, because its layout manager state is read next.
			for(ViewParent parent = this.playerView.getParent(); parent != null; parent = parent.getParent()) {
				if (parent instanceof RecyclerView) {
					this.recyclerView = (RecyclerView)parent;
					break;
				}
			}

			this.savedLayoutState = this.recyclerView.getLayoutManager().onSaveInstanceState();
			if (!this.inRecyclerView) {
				this.placeholder = new View(this.playerView.getContext());
				this.placeholder.setLayoutParams(this.originalLayoutParams);
			}

			this.findRootGroup();
			this.originalParent.removeView(this.playerView);
			if (!this.inRecyclerView) {
				this.originalParent.addView(this.placeholder, this.originalIndex);
			}

			this.dialog.setContentView(this.playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.dialog.show();
			this.rootGroup.setVisibility(View.INVISIBLE);
		} else if (this.originalParent != null) {
			((ViewGroup)this.playerView.getParent()).removeView(this.playerView);
			this.playerView.setLayoutParams(this.originalLayoutParams);
			// Only entries where the player was not a direct RecyclerView child create a
			// placeholder.
			if (this.placeholder != null) {
				this.originalParent.removeView(this.placeholder);
			}

			if (this.inRecyclerView) {
				// With no saved index, the player is appended as the last child.
				this.originalParent.addView(this.playerView);
			} else {
				this.originalParent.addView(this.playerView, this.originalIndex);
			}

			// Restores the saved scroll state 50 ms later on the handler's thread, after this
			// method has returned.
			this.handler.postDelayed(new Runnable() {
				public final void run() {
					RecyclerFullscreen.this.recyclerView.getLayoutManager().onRestoreInstanceState(RecyclerFullscreen.this.savedLayoutState);
				}
			}, 50L);
			this.rootGroup.setVisibility(View.VISIBLE);
			this.dialog.dismiss();
		}

	}

	public RecyclerFullscreen(JWPlayerView playerView, Handler handler, Dialog dialog) {
		super(playerView);
		this.handler = handler;
		this.dialog = dialog;
	}
}
