/*
 * An ApiObserver that ignores both errors and data, for requests whose reply the caller never
 * reads.
 */
package app.library;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiObserver;

public final class EmptyCallback extends ApiObserver<Object> {

    @Override
    public void onApiError(int code, @NonNull String message) {
    }

    @Override
    public void handleData(@Nullable Object data) {
    }
}
