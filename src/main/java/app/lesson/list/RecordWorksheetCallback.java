/*
 * Observer whose data and error callbacks both do nothing, so every result is discarded.
 */
package app.lesson.list;

import app.api.ApiObserver;

public final class RecordWorksheetCallback extends ApiObserver<Object> {
    @Override
    public void handleData(Object data) {

    }

    @Override
    public void onApiError(int code, String message) {

    }
}
