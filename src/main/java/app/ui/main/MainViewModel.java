/*
 * Holds LiveData for the main screen: notification count, categories, unread count and a login
 * status flag. Each request method subscribes on the IO scheduler and registers its observer with
 * the base class's disposables. Results arrive off the main thread, so every update uses
 * postValue. The user id and tokens are read from PreferenceStore.prefs, and refreshToken writes
 * new tokens back to it. inject must run first, since it supplies the injected services.
 */
package app.ui.main;

import io.reactivex.schedulers.Schedulers;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.MobileApi;
import app.api.model.AccountInfo;
import app.api.model.ApiResponse;
import app.api.model.CategoryItem;
import app.api.request.CourseRequest;
import app.api.request.RequestParams;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public final class MainViewModel extends NotificationReader implements AppComponent.Injectable {
    /**
     * Set by fetchNotificationCount, with a null server value posted as 0.
     */
    public MutableLiveData<Integer> notificationCount;

    public MutableLiveData<List<CategoryItem>> categories;

    /**
     * Set only through logInt.
     */
    public MutableLiveData<Integer> unreadCount;

    /**
     * Only ever posted true, by the error paths of fetchNotificationCount and refreshToken.
     */
    public MutableLiveData<Boolean> loginStatus;

    public MainViewModel() {
        notificationCount = new MutableLiveData<>();
        categories = new MutableLiveData<>();
        unreadCount = new MutableLiveData<>();
        loginStatus = new MutableLiveData<>();
    }

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).mainViewModelInjector.injectMembers(this);

    }

    public final void fetchNotificationCount() {
        Map<String, Object> parameters = new LinkedHashMap<>();
        SharedPreferences pref = PreferenceStore.prefs;
        // When no user id is saved, -1 is sent as the userId.
        parameters.put("userId", pref.getLong("user_id", -1L));
        Observable request = getAuthService().getTotalUnreadNotifications(parameters).subscribeOn(Schedulers.io());
        ApiObserver<Integer> apiObserver = new ApiObserver<Integer>() {

            @Override
            public void onApiError(int code, String message) {
                // Any error code, not only one kind, posts true.
                loginStatus.postValue(true);

            }

            @Override
            public void handleData(Integer data) {
                notificationCount.postValue(data == null ? 0 : data);

            }
        };
        request.subscribe(apiObserver);
        this.addDisposable(apiObserver);
    }

    /**
     * postValue makes this callable from any thread.
     */
    public final void logInt(int count) {
        unreadCount.postValue(count);
    }


    public final void refreshToken() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        SharedPreferences pref = PreferenceStore.prefs;
        String savedRefreshToken = pref.getString("refresh_token", "");
        // A missing refresh_token preference sends an empty refreshToken field.
        builder.addFormDataPart("refreshToken", savedRefreshToken == null ? "" : savedRefreshToken);
        MobileApi authService = this.getAuthService();
        MultipartBody body = builder.build();
        Observable request = authService.refreshToken(body).subscribeOn(Schedulers.io());
        ApiObserver apiObserver = new ApiObserver<AccountInfo>() {
            @Override
            public void onApiError(int code, String message) {
                loginStatus.postValue(true);
            }

            @Override
            public void handleData(AccountInfo data) {
                // A null response leaves both stored tokens unchanged.
                if(data != null) {
                    String token = data.accessToken;
                    if (token == null) {
                        token = "";
                    }
                    // apply writes asynchronously; a null token is stored as "" rather than
                    // removed.
                    PreferenceStore.prefs.edit().putString("access_token", token).apply();
                    token = data.refreshToken;
                    if (token == null) {
                        token = "";
                    }
                    PreferenceStore.prefs.edit().putString("refresh_token", token).apply();
                }

            }

        };
        request.subscribe(apiObserver);
        this.addDisposable(apiObserver);
    }

    public final void fetchCategories(RequestParams request) {
        // Other RequestParams types start no request, and the request's contents are not passed to
        // getMenu.
        if (request instanceof CourseRequest) {
            Observable menuRequest = getAuthService().getMenu().subscribeOn(Schedulers.io());
            ApiObserver apiObserver = new ApiObserver<ApiResponse<List<CategoryItem>>>() {
                @Override
                public void onApiError(int code, String message) {
                    MainViewModel.this.handleApiError(code, message);

                }

                @Override
                public void handleData(ApiResponse<List<CategoryItem>> data) {
                    // Observers receive null when either the response or its data is null.
                    categories.postValue(data != null ? data.data : null);
                }
            };
            menuRequest.subscribe(apiObserver);
            this.addDisposable(apiObserver);
        }
    }

    public final void saveDeviceToken(String deviceId, String token) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        SharedPreferences pref = PreferenceStore.prefs;
        // The user id is sent as a decimal string, for example "-1" when none is saved.
        builder.addFormDataPart("UserId", String.valueOf(pref.getLong("user_id", -1L)));
        builder.addFormDataPart("DeviceToken", token);
        builder.addFormDataPart("DeviceId", deviceId);
        MobileApi authService = this.getAuthService();
        MultipartBody body = builder.build();
        Observable request = authService.saveDeviceToken(body).subscribeOn(Schedulers.io());
        // The callback ignores both success and error, so the upload's outcome is not reported.
        ApiObserver apiObserver = new SaveDeviceTokenCallback();
        request.subscribe(apiObserver);
        this.addDisposable(apiObserver);
    }

    public final MutableLiveData<Integer> getNotificationCount() {
        return this.notificationCount;
    }

    public final MutableLiveData<List<CategoryItem>> getCategories() {
        return this.categories;
    }

    public final MutableLiveData<Integer> getUnreadCount() {
        return this.unreadCount;
    }

    public final MutableLiveData<Boolean> getLoginStatus() {
        return this.loginStatus;
    }

    /**
     * Being static, it holds no reference to the view model.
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
