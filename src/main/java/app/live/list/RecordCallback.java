package app.live.list;

import app.api.ApiObserver;

/**
 * Success data is ignored as well, so the record request only matters to the server.
 */
public final class RecordCallback extends ApiObserver<Object> {
    @Override
    public void onApiError(int code, String message) {
        // Errors of the record request are ignored
    }

    @Override
    public void handleData(Object data) {
    }
}
