package app.notification;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Notification;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.a.i_2;

public final class NotificationPresenter extends ListViewModel<List<? extends Notification>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).notificationPresenterMembersInjector.a(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        if (params instanceof PageRequest) {
            Map<String, Object> map = new LinkedHashMap();
            map.put("id", Long.valueOf(PreferenceStore.prefs.getLong("user_id", -1)));
            map.put("maxResultCount", ((PageRequest) params).maxResultCount);
            map.put("currentPage", ((PageRequest) params).currentPage);

            i_2 request = getAuthService().getNotificationMessages(map)
                    .a(k.a.q.b_2.a());
            ApiObserver observer = new ApiObserver<ApiResponse<List<Notification>>>() {
                @Override
                public void onFailure(int code, String message) {
                    NotificationPresenter.this.handleError(code, message);
                }

                @Override
                public void onSuccess(ApiResponse<List<Notification>> response) {
                    NotificationPresenter.this.getData().a(response != null ? response.data : null);
                }
            };
            request.a(observer);
            this.addDisposable(observer);
        }
    }

    public NotificationPresenter() {
        new p_2<>();
    }
}
