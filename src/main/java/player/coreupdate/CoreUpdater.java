/*
 * Runs the core-file pipeline for every registered player from one process-wide instance. register
 * records weak references to a player and its listeners, and starts a CoreCopyTask only when
 * copyTask is null. That task chains to a ManifestFetchTask, whose onPostExecute reads these same
 * lists to load each live player's page, report errors and tag status events. copyTask is cleared
 * on error, after pages are built, and in onPageLoaded, so the next register can restart the
 * pipeline. Weak references let a player be collected while still registered, and entries whose
 * referent is gone are skipped.
 */
package player.coreupdate;

import android.content.Context;
import android.webkit.WebView;

import player.metrics.PlayerListener;
import player.bridge.PlayerView;
import app.webview.intercept.InterceptWebViewClient;
import player.webbridge.ErrorEventBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that copies the player's core files to internal storage and updates them
 * from the remote manifest.
 *
 * The core files are the javascript player loaded in a WebView container.
 */
public final class CoreUpdater implements ManifestFetchTask.FetchCallback, CoreCopyTask.CopyCallback, InterceptWebViewClient.PageFinishedListener {
    public interface ResetListener {
        void onPageReset();
    }

    public interface StatusListener {}

    public static CoreUpdater instance;
    /**
     * Only the first call's context and version are used; later calls get the existing instance
     * whatever they pass. Keeping the application context means the singleton is not tied to the
     * lifetime of the caller's component.
     */
    public static synchronized CoreUpdater getInstance(Context context, String version) {
        if (instance == null) {
            instance = new CoreUpdater(context.getApplicationContext(), version);
        }

        return instance;
    }

    /**
     * resetListeners is a CopyOnWriteArrayList, so a listener can unregister from inside
     * onPageReset without the loop's iterator throwing ConcurrentModificationException.
     */
    public final List<WeakReference<ResetListener>> resetListeners;
    public final List<WeakReference<PlayerView>> players;
    public final List<WeakReference<ErrorEventBridge>> errorListeners;
    public final List<WeakReference<StatusListener>> statusListeners;
    public final Context context;
    public final String version;
    public final String dataDir;
    public ManifestFetchTask fetchTask;
    public CoreCopyTask copyTask;

    public final void register(PlayerView playerView, ErrorEventBridge errorListener, ResetListener resetListener, StatusListener statusListener) {
        // Set up the client to wait for the 'pagefinished' event
        playerView.interceptClient.listeners.add(this);

        // Set up arrays so we can notify them
        players.add(new WeakReference<>(playerView));
        errorListeners.add(new WeakReference<>(errorListener));
        resetListeners.add(new WeakReference<>(resetListener));
        statusListeners.add(new WeakReference<>(statusListener));

        // Only one pipeline runs at a time. A player registered while it is running still gets its
        // page, because ManifestFetchTask walks the players list when it finishes.
        if (copyTask == null) {
            copyTask = new CoreCopyTask(context, dataDir, version, this);
            copyTask.execute();
        }
    }

    /**
     * Each list drops only the first entry whose referent is the given object. The entry is found
     * first and removed after the loop, so the ArrayList is not changed during iteration. A
     * duplicate registration leaves one entry behind, and a null argument removes the first
     * cleared reference.
     */
    public final void unregister(PlayerView playerView, ErrorEventBridge errorListener, ResetListener resetListener, StatusListener statusListener) {
        playerView.interceptClient.listeners.remove(this);

        // Remove references after unregistering from listeners
        WeakReference<PlayerView> playerWeakRef = null;
        WeakReference<ErrorEventBridge> errorWeakRef = null;
        WeakReference<ResetListener> resetWeakRef = null;
        WeakReference<StatusListener> statusWeakRef = null;
        for (WeakReference<PlayerView> ref : players) {
            if (ref.get() == playerView) {
                playerWeakRef = ref;
                break;
            }
        }
        if (playerWeakRef != null)
            players.remove(playerWeakRef);

        for (WeakReference<ErrorEventBridge> ref : errorListeners) {
            if (ref.get() == errorListener) {
                errorWeakRef = ref;
                break;
            }
        }
        if (errorWeakRef != null)
            errorListeners.remove(errorWeakRef);

        for (WeakReference<ResetListener> ref : resetListeners) {
            if (ref.get() == resetListener) {
                resetWeakRef = ref;
                break;
            }
        }
        if (resetWeakRef != null)
            resetListeners.remove(resetWeakRef);

        for (WeakReference<StatusListener> ref : statusListeners) {
            if (ref.get() == statusListener) {
                statusWeakRef = ref;
                break;
            }
        }
        if (statusWeakRef != null)
            statusListeners.remove(statusWeakRef);
    }

    /**
     * Runs when a player's intercept client reports a finished page; clearing copyTask afterwards
     * lets the next register start a fresh check.
     */
    @Override public final void onPageLoaded(WebView view) {
        for (WeakReference<ResetListener> weakReference : resetListeners) {
            ResetListener listener = weakReference.get();
            if (listener != null) {
                listener.onPageReset();
            }
        }

        copyTask = null;
    }

    public final void notifyError(TaskResult result) {
        for (WeakReference<StatusListener> statusListener : statusListeners) {
            StatusListener l = statusListener.get();
            if (l == null)
                continue;

            int errorCode;
            // Maps task codes 1 to 5 onto 100 to 104 and anything else onto -1; e.g. a failed move
            // (code 4) is recorded as 103. Every live StatusListener must be a PlayerListener, or
            // the cast below throws ClassCastException.
            switch (result.code) {
                case 1:
                    errorCode = 100;
                    break;
                case 2:
                    errorCode = 101;
                    break;
                case 3:
                    errorCode = 102;
                    break;
                case 4:
                    errorCode = 103;
                    break;
                case 5:
                    errorCode = 104;
                    break;
                default:
                    errorCode = -1;
            }

            ((PlayerListener) l).tracker.putErrorDetails("", errorCode, "");
        }
    }

    public CoreUpdater(Context context, String version) {
        this.context = context;
        this.version = version;
        resetListeners = new CopyOnWriteArrayList<>();
        players = new ArrayList<>();
        errorListeners = new ArrayList<>();
        statusListeners = new ArrayList<>();
        // The jw_core directory under this path is where CoreCopyTask writes, and
        // ManifestFetchTask rebuilds the same path from each player's own files directory.
        dataDir = context.getFilesDir() + "/jwplayer";
    }
}
