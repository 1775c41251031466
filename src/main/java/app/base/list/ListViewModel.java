package app.base.list;

import app.api.params.RequestParams;
import app.ui.base.NotificationReader;

import i.o.p_2;

/**
 * Results are published through liveData. Subclasses issue each request in onResponse.
 */
public abstract class ListViewModel<T> extends NotificationReader {
    public p_2<T> liveData = new p_2<>();

    public final p_2<T> getLiveData() {
        return this.liveData;
    }

    public abstract void onResponse(RequestParams requestParams);
}
