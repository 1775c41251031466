package app.ui.base;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import app.api.AccountApi;
import app.api.ApiObserver;
import app.api.MobileApi;
import app.prefs.PreferenceStore;

import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationReader extends BasePresenter {
    public AccountApi noAuthService;
    public MobileApi authService;

    /**
     * Throws if noAuthService was never assigned, so this getter never returns null.
     * getAuthService works the same way.
     */
    public final AccountApi getNoAuthService() {
        AccountApi accountApi = this.noAuthService;
        if (accountApi != null) {
            return accountApi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("noAuthService");
        throw null;
    }

    public final MobileApi getAuthService() {
        MobileApi mobileApi = this.authService;
        if (mobileApi != null) {
            return mobileApi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authService");
        throw null;
    }

    /**
     * Sends notificationId and the stored user id. A successful result is ignored, and only errors
     * reach handleApiError.
     */
    public final void markNotificationRead(int notificationId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("notificationId", Integer.valueOf(notificationId));
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        // PreferenceStore.pref must be set before this call, or it throws without sending
        // anything.
        if (sharedPreferences != null) {
            // If no user_id is stored, -1 is sent as the user id.
            linkedHashMap.put("userId", Long.valueOf(sharedPreferences.getLong("user_id", -1)));
            MobileApi mobileApi = this.authService;
            if (mobileApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authService");
                throw null;
            }
            Observable request = mobileApi.markNotificationAsRead(linkedHashMap).subscribeOn(Schedulers.io());
            ApiObserver observer = new ApiObserver<Boolean>() {
                @Override
                public void handleData(Boolean data) {
                    Boolean result = (Boolean) data;
                }

                @Override
                public void onApiError(int code, String message) {
                    // A null error message throws instead of being passed on to handleApiError.
                    if (message == null) {
                        Intrinsics.checkNotNullParameter(null, "message");
                        throw null;
                    }
                    NotificationReader.this.handleApiError(code, message);
                }
            };
            request.subscribe(observer);
            Intrinsics.checkExpressionValueIsNotNull(observer, "authService.readNotifica\u2026     }\n                })");
            addDisposable(observer);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
