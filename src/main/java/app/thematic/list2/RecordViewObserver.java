package app.thematic.list2;

import app.api.ApiObserver;

/**
 * Result data is discarded too; only the call itself has an effect.
 */
public final class RecordViewObserver extends ApiObserver<Object> {

    // failures of the view recording are ignored
    @Override
    public void onApiError(int code, String message) {
    }

    @Override
    public void handleData(Object data) {
    }

    public RecordViewObserver() {
        super();
    }
}
