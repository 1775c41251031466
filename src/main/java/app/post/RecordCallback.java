package app.post;

import app.api.ApiObserver;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for recording a read: an error is ignored once its message is known to be non-null.
 */
public final class RecordCallback extends ApiObserver<Object> {

    @Override
    public void onApiError(int code, String message) {
        if (message != null) {
            return;
        }
        Intrinsics.checkNotNullParameter(null, "message");
        throw null;
    }

    // The result of recording a read is not used.
    @Override
    public void handleData(Object obj) {
    }
}
