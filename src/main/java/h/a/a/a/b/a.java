/*
 * Declares the callback a media session calls on its controllers, under the
 * IMediaControllerCallback descriptor, plus a Binder stub that unpacks incoming transactions.
 * onTransact checks the descriptor and reads each call's arguments from the Parcel. It then either
 * calls one of the interface overloads or goes straight to the callback that c.b_2 holds weakly,
 * passing an event number with the value. On those direct paths the stub casts itself to c.b_2, so
 * it works only as the base of that class.
 */
package h.a.a.a.b;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.List;

public interface a extends IInterface {
    void a(Bundle bundle);

    void a(MediaMetadataCompat metadata);

    void a(ParcelableVolumeInfo info);

    void a(CharSequence sequence);

    void a(List<MediaSessionCompat.QueueItem> queue);

    void d();

    abstract class a_2 extends Binder implements a {
        public a_2() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process, so they skip parceling.
            attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface transaction: reply with the descriptor
            if (code != 1598968902) {
                // Null fallbacks for the cases where the sender wrote a 0 flag in place of an
                // object.
                ParcelableVolumeInfo info = null;
                CharSequence sequence = null;
                MediaMetadataCompat metadata = null;
                Bundle bundle = null;
                switch (code) {
                    case 1:
                        {
                            // Every case first checks that the sender wrote this interface's
                            // descriptor; a mismatch throws SecurityException before any argument
                            // is read.
                            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                            // Arguments are read in the order they were written: a string, then a
                            // flag int and, if it is nonzero, a Bundle.
                            String s = data.readString();
                            if (data.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            // Goes to the callback directly as event 1; if the callback has been
                            // collected the call is dropped but still reported as handled.
                            c callback = ((c.b_2) this).a.get();
                            if (callback != null) {
                                callback.a(1, s, bundle);
                            }
                            return true;
                        }
                    case 2:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // c.b_2 turns d() into event 8, the same event binderDied sends.
                        d();
                        return true;
                    case 3:
                        {
                            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                            PlaybackStateCompat state = data.readInt() != 0
                                    ? PlaybackStateCompat.CREATOR.createFromParcel(data) : null;
                            c callback = ((c.b_2) this).a.get();
                            if (callback != null) {
                                // Playback state is event 2 and is null when the sender's flag was
                                // 0.
                                callback.a(2, state, null);
                            }
                            return true;
                        }
                    case 4:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // Cases 4 to 8 go through the interface overloads, which c.b_2 maps to
                        // events 3, 5, 6, 7 and 4 in that order.
                        a(data.readInt() != 0 ? MediaMetadataCompat.CREATOR.createFromParcel(data) : metadata);
                        return true;
                    case 5:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // The list itself can be null if the sender wrote a negative length.
                        a(data.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                        return true;
                    case 6:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        a(data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : sequence);
                        return true;
                    case 7:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        a(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : bundle);
                        return true;
                    case 8:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        a(data.readInt() != 0 ? ParcelableVolumeInfo.CREATOR.createFromParcel(data) : info);
                        return true;
                    case 9:
                        {
                            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                            // Cases 9 and 12 pass their int boxed as an Integer, under the same
                            // event number as the code.
                            int readInt = data.readInt();
                            c callback = ((c.b_2) this).a.get();
                            if (callback != null) {
                                callback.a(9, Integer.valueOf(readInt), null);
                            }
                            return true;
                        }
                    case 10:
                        {
                            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                            // The int is read so the argument is consumed, and nothing is
                            // forwarded.
                            data.readInt();
                            c.b_2 stub = (c.b_2) this;
                            return true;
                        }
                    case 11:
                        {
                            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                            // Any nonzero int means true and 0 means false.
                            boolean flag = data.readInt() != 0;
                            c callback = ((c.b_2) this).a.get();
                            if (callback != null) {
                                callback.a(11, Boolean.valueOf(flag), null);
                            }
                            return true;
                        }
                    case 12:
                        {
                            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                            int readInt = data.readInt();
                            c callback = ((c.b_2) this).a.get();
                            if (callback != null) {
                                callback.a(12, Integer.valueOf(readInt), null);
                            }
                            return true;
                        }
                    case 13:
                        {
                            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                            c callback = ((c.b_2) this).a.get();
                            if (callback != null) {
                                // No payload: event 13 arrives with a null value.
                                callback.a(13, null, null);
                            }
                            return true;
                        }
                    default:
                        // Unknown codes fall back to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so it can be handed to the session as is.
            return this;
        }
    }
}
