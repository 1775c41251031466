// Stand-in for ExoPlayer 2.10's AudioCapabilitiesReceiver (b.g.a.b.s0.k_2): context a, handler c,
// HDMI receiver d, settings observer e, capabilities f, registered g; d/k_2.d is its listener.
package b.g.a.b.s0;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * e is always null, and the receiver stores new capabilities in f without telling listener b,
 * which ExoPlayer tells on a change.
 */
public final class k_2 {
    public final Context a;
    public final d b;
    public final Handler c;
    public final BroadcastReceiver d;
    public final b_2 e;
    public j_2 f;
    public boolean g;

    public k_2(Context context, d listener) {
        this.a = context.getApplicationContext();
        this.b = listener;
        this.c = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.d = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                f = j_2.a(context, intent);
            }
        };
        this.e = null;
    }

    public interface d {
    }

    public static final class b_2 extends ContentObserver {
        public final ContentResolver a;
        public final Uri b_4;

        public b_2(Handler handler, ContentResolver resolver, Uri settingUri) {
            super(handler);
            this.a = resolver;
            this.b_4 = settingUri;
        }
    }
}
