/*
 * Hides the system bars on the given view and hides them again after they reappear. When the
 * fullscreen flag is cleared, the visibility listener notifies the host view and posts
 * hideRunnable after four seconds. hideSystemUi then reapplies the hiding flags only while
 * immersive is true. setImmersive sets flags directly and does not check immersive.
 */
package app.player.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import player.bridge.PlayerHost;
import player.bridge.PlayerView;

public final class ImmersiveMode {
    public boolean immersive;
    public PlayerHost controlsListener;
    public Handler handler;
    public Runnable hideRunnable = new Runnable() {
        public final void run() {
            ImmersiveMode.this.hideSystemUi();
        }
    };
    public View.OnSystemUiVisibilityChangeListener visibilityListener;
    public boolean autoHide = true;
    public View view;

    public final void hideSystemUi() {
        if (this.immersive) {
            // hide navigation and status bars, lay out behind them, sticky immersive
            this.view.setSystemUiVisibility(5638);
        }
    }

    public ImmersiveMode(Activity activity, PlayerHost controlsListener, Handler handler, View view) {
        this.controlsListener = controlsListener;
        this.handler = handler;
        this.view = view;
        this.visibilityListener = new View.OnSystemUiVisibilityChangeListener() {
            public final void onSystemUiVisibilityChange(int visibility) {
                // When SYSTEM_UI_FLAG_FULLSCREEN is cleared, the status bar is
                // showing.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // controlsListener may be null. When it is set, it must be a PlayerView, as
                    // the cast requires.
                    if (ImmersiveMode.this.controlsListener != null) {
                        ((PlayerView)ImmersiveMode.this.controlsListener).onSystemUiVisible();
                    }
                    // The bars stay visible for 4000 ms before hideRunnable runs on the handler's
                    // thread.
                    ImmersiveMode.this.handler.postDelayed(ImmersiveMode.this.hideRunnable, 4000L);
                }
            }
        };
    }

    /**
     * true clears all system UI flags, which shows the bars. false applies the same flag set that
     * hideSystemUi uses.
     */
    public final void setImmersive(boolean showSystemUi) {
        int flags;
        if (showSystemUi) {
            flags = 0;
        } else {
            flags = 5638;
        }
        this.view.setSystemUiVisibility(flags);
    }
}
