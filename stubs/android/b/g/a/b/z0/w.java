// Stand-in for ExoPlayer 2.10's MediaSourceEventListener (b.g.a.b.z0.w) and its EventDispatcher
// (w.a), which keeps listeners with the handler to call them on.
package b.g.a.b.z0;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Declares no listener callbacks, and a only stores handler and listener pairs without dispatching
 * events.
 */
public interface w {
    final class a {
        public final CopyOnWriteArrayList<Object[]> listeners = new CopyOnWriteArrayList<>();

        /** addEventListener */
        public void a(Handler handler, Object listener) {
            listeners.add(new Object[] {handler, listener});
        }

        /** removeEventListener */
        public void a(Object listener) {
            for (Object[] entry : listeners) {
                if (entry[1] == listener) {
                    listeners.remove(entry);
                }
            }
        }
    }
}
