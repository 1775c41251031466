/*
 * Loads one page of the signed-in user's notification messages and publishes the list through the
 * inherited data LiveData. inject must run first, because onResponse reads the auth service that
 * the members injector sets. onResponse then builds the request map, subscribes on the io
 * scheduler, and routes results or errors back to this view model.
 */
package app.notification;

import io.reactivex.schedulers.Schedulers;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Notification;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class NotificationPresenter extends ListViewModel<List<? extends Notification>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).notificationPresenterMembersInjector.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        // Any other RequestParams type is ignored, so nothing is fetched or posted for it.
        if (params instanceof PageRequest) {
            Map<String, Object> map = new LinkedHashMap();
            // The stored user_id is sent as the id, or -1 when none has been saved.
            map.put("id", Long.valueOf(PreferenceStore.prefs.getLong("user_id", -1)));
            map.put("maxResultCount", ((PageRequest) params).maxResultCount);
            map.put("currentPage", ((PageRequest) params).currentPage);

            Observable request = getAuthService().getNotificationMessages(map)
                    .subscribeOn(Schedulers.io());
            ApiObserver observer = new ApiObserver<ApiResponse<List<Notification>>>() {
                @Override
                public void onApiError(int code, String message) {
                    NotificationPresenter.this.handleError(code, message);
                }

                @Override
                public void handleData(ApiResponse<List<Notification>> response) {
                    // postValue is used because this callback may arrive off the main thread. A
                    // null response posts null to observers.
                    NotificationPresenter.this.getData().postValue(response != null ? response.data : null);
                }
            };
            request.subscribe(observer);
            // The observer is handed to addDisposable so that the base class tracks the
            // subscription.
            this.addDisposable(observer);
        }
    }

    public NotificationPresenter() {
        new MutableLiveData<>();
    }
}
