/*
 * Receives media controller events as calls to a(int, Object, Bundle) with an event number and a
 * value, which subclasses override; every other hook is an empty default. Events come from two
 * sources: the nested b_2 stub, which turns each remote call into an event number, and binderDied,
 * which reports the remote side's death as event 8. Both nested classes hold this object only
 * through a WeakReference. Each forwarding call checks for null, so events that arrive after
 * collection are dropped.
 */
package h.a.a.a.b;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class c implements IBinder.DeathRecipient {
    /**
     * Inside c the simple name a means the nested class below, so the binder interface type is
     * written out in full here and in b_2.
     */
    public h.a.a.a.b.a a;
    /** The framework callback a media controller registers for this callback. */
    public final g<a> callbackProxy;

    public c() {
        // Only a weak reference to this goes into the new objects, so they do not keep the
        // callback alive.
        a ref = new a(this);
        callbackProxy = new g<>(ref);
    }

    public void a() {}

    /**
     * The Object is the event's payload; the Bundle can be non-null only for event 1.
     */
    public void a(int i, Object o, Bundle bundle) {}

    public void b() {}

    @Override
    public void binderDied() {
        // Uses event 8, the same number b_2.d() sends, so a subclass cannot tell the two apart by
        // event number alone.
        a(8, null, null);
    }

    public void c() {}

    public void d() {}

    public void e() {}

    public void f() {}

    public void g() {}

    public void h() {}

    // Forwards binder callbacks to the weakly held callback
    public static class b_2 extends h.a.a.a.b.a.a_2 {
        public final WeakReference<c> a;

        public b_2(c callback) {
            a = new WeakReference<>(callback);
        }

        @Override
        public void a(Bundle bundle) {
            c callback = a.get();
            if (callback != null) {
                callback.a(7, bundle, null);
            }
        }

        @Override
        public void a(MediaMetadataCompat metadata) {
            c callback = a.get();
            if (callback != null) {
                callback.a(3, metadata, null);
            }
        }

        @Override
        public void a(ParcelableVolumeInfo info) {
            c callback = a.get();
            if (callback != null) {
                // Copies the five volume fields into a new e in this order; a null info becomes a
                // null payload.
                callback.a(4, info != null ? new e(info.volumeType, info.audioStream, info.controlType, info.maxVolume, info.currentVolume) : null, null);
            }
        }

        @Override
        public void a(CharSequence sequence) {
            c callback = a.get();
            if (callback != null) {
                callback.a(6, sequence, null);
            }
        }

        @Override
        public void a(List<MediaSessionCompat.QueueItem> queue) {
            c callback = a.get();
            if (callback != null) {
                callback.a(5, queue, null);
            }
        }

        @Override
        public void d() {
            c callback = a.get();
            if (callback != null) {
                callback.a(8, null, null);
            }
        }
    }

    public static class a implements f {
        /**
         * The only state; get() returns null once the c has been collected.
         */
        public final WeakReference<c> a;

        public a(c callback) {
            a = new WeakReference<>(callback);
        }
    }
}
