/*
 * Base view model for list screens that keeps one LiveData holding the screen's data. Subclasses
 * fill it from onResponse. The three getters all return that same field, and both load entry
 * points call onResponse.
 */
package app.base.list;

import app.api.request.RequestParams;
import app.ui.base.NotificationReader;

import androidx.lifecycle.MutableLiveData;

public abstract class ListViewModel<T> extends NotificationReader {
    public MutableLiveData<T> liveData = new MutableLiveData<>();

    public final MutableLiveData<T> getLiveData() {
        return this.liveData;
    }

    public abstract void onResponse(RequestParams requestParams);

    /**
     * load and loadPage both hand the request straight to onResponse; the subclass alone decides
     * whether it is a first load or a further page.
     */
    public final void load(RequestParams requestParams) {
        onResponse(requestParams);
    }

    public final void loadPage(RequestParams requestParams) {
        onResponse(requestParams);
    }

    public final MutableLiveData<T> getListData() {
        return this.liveData;
    }

    public final MutableLiveData<T> getData() {
        return this.liveData;
    }
}
