package app.ui.main;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.MobileApi;
import app.client.core.api.model.AccountInfo;
import app.client.core.api.model.ApiResponse;
import app.client.core.api.model.CategoryItem;
import app.client.core.api.request.CourseRequest;
import app.client.core.api.request.RequestParams;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.a.i_2;

import p.c0;

/**
 * Holds the main screen's observable state: notification count, categories, unread count and login
 * status.
 */
public final class MainViewModel extends NotificationReader implements AppComponent.Injectable {
    public p_2<Integer> notificationCount;

    public p_2<List<CategoryItem>> categories;

    public p_2<Integer> unreadCount;

    public p_2<Boolean> loginStatus;

    public MainViewModel() {
        notificationCount = new p_2<>();
        categories = new p_2<>();
        unreadCount = new p_2<>();
        loginStatus = new p_2<>();
    }

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).mainViewModelInjector.a(this);

    }

    public final void fetchNotificationCount() {
        Map<String, Object> parameters = new LinkedHashMap<>();
        SharedPreferences pref = PreferenceStore.pref;
        // With no stored user the request carries -1 as userId.
        parameters.put("userId", pref.getLong("user_id", -1L));
        i_2 request = getAuthService().getTotalUnreadNotifications(parameters).a(k.a.q.b_2.a());
        ApiObserver<Integer> apiObserver = new ApiObserver<Integer>() {

            @Override
            public void onApiError(int code, String message) {
                // Every error, whatever its code, sets loginStatus to true instead of going
                // through handleApiError.
                loginStatus.a(true);

            }

            @Override
            public void handleData(Integer data) {
                // A null count is published as 0.
                notificationCount.a(data == null ? 0 : data);

            }
        };
        request.a(apiObserver);
        this.addDisposable(apiObserver);
    }

    /**
     * Only publishes count to unreadCount.
     */
    public final void logInt(int count) {
        unreadCount.a(count);
    }


    public final void refreshToken() {
        c0.a builder = new c0.a();
        builder.a(c0.f);
        SharedPreferences pref = PreferenceStore.pref;
        String savedRefreshToken = pref.getString("refresh_token", "");
        // A missing stored refresh token is sent as an empty string.
        builder.a("refreshToken", savedRefreshToken == null ? "" : savedRefreshToken);
        MobileApi authService = this.getAuthService();
        c0 body = builder.a();
        i_2 request = authService.refreshToken(body).a(k.a.q.b_2.a());
        ApiObserver apiObserver = new ApiObserver<AccountInfo>() {
            @Override
            public void onApiError(int code, String message) {
                // A failed refresh also sets loginStatus to true.
                loginStatus.a(true);
            }

            @Override
            public void handleData(AccountInfo data) {
                // A null response leaves both stored tokens as they were; null token fields are
                // stored as "".
                if(data != null) {
                    String token = data.accessToken;
                    if (token == null) {
                        token = "";
                    }
                    PreferenceStore.pref.edit().putString("access_token", token).apply();
                    token = data.refreshToken;
                    if (token == null) {
                        token = "";
                    }
                    PreferenceStore.pref.edit().putString("refresh_token", token).apply();
                }

            }

        };
        request.a(apiObserver);
        this.addDisposable(apiObserver);
    }

    public final void fetchCategories(RequestParams request) {
        // Only a CourseRequest triggers the menu fetch; any other request leaves categories
        // unchanged.
        if (request instanceof CourseRequest) {
            i_2 menuRequest = getAuthService().getMenu().a(k.a.q.b_2.a());
            ApiObserver apiObserver = new ApiObserver<ApiResponse<List<CategoryItem>>>() {
                @Override
                public void onApiError(int code, String message) {
                    MainViewModel.this.handleApiError(code, message);

                }

                @Override
                public void handleData(ApiResponse<List<CategoryItem>> data) {
                    // A null response publishes a null list.
                    categories.a(data != null ? data.data : null);
                }
            };
            menuRequest.a(apiObserver);
            this.addDisposable(apiObserver);
        }
    }

    public final void saveDeviceToken(String deviceId, String token) {
        c0.a builder = new c0.a();
        builder.a(c0.f);
        SharedPreferences pref = PreferenceStore.pref;
        // UserId goes as text: a stored 42 is sent as "42", no stored user as "-1".
        builder.a("UserId", String.valueOf(pref.getLong("user_id", -1L)));
        builder.a("DeviceToken", token);
        builder.a("DeviceId", deviceId);
        MobileApi authService = this.getAuthService();
        c0 body = builder.a();
        i_2 request = authService.saveDeviceToken(body).a(k.a.q.b_2.a());
        // This callback ignores both the result and any error.
        ApiObserver apiObserver = new SaveDeviceTokenCallback();
        request.a(apiObserver);
        this.addDisposable(apiObserver);
    }

    public final p_2<Integer> getNotificationCount() {
        return this.notificationCount;
    }

    public final p_2<List<CategoryItem>> getCategories() {
        return this.categories;
    }

    public final p_2<Integer> getUnreadCount() {
        return this.unreadCount;
    }

    public final p_2<Boolean> getLoginStatus() {
        return this.loginStatus;
    }

    /**
     * Empty handlers: saving the device token has no visible effect either way.
     */
    public static final class SaveDeviceTokenCallback extends ApiObserver<Boolean> {
        @Override
        public void onApiError(int code, String message) {
        }

        @Override
        public void handleData(Boolean data) {
        }
    }
}
