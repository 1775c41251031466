package app.ui.base;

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
        n.k.b.d.b("noAuthService");
        throw null;
    }

    public final MobileApi getAuthService() {
        MobileApi mobileApi = this.authService;
        if (mobileApi != null) {
            return mobileApi;
        }
        n.k.b.d.b("authService");
        throw null;
    }

    /**
     * Sends notificationId and the stored user id. A successful result is ignored, and only errors
     * reach handleApiError.
     */
    public final void markNotificationRead(int notificationId) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("notificationId", Integer.valueOf(notificationId));
        SharedPreferences sharedPreferences = PreferenceStore.pref;
        // PreferenceStore.pref must be set before this call, or it throws without sending
        // anything.
        if (sharedPreferences != null) {
            // If no user_id is stored, -1 is sent as the user id.
            linkedHashMap.put("userId", Long.valueOf(sharedPreferences.getLong("user_id", -1)));
            MobileApi mobileApi = this.authService;
            if (mobileApi == null) {
                n.k.b.d.b("authService");
                throw null;
            }
            k.a.i_2 request = mobileApi.markNotificationAsRead(linkedHashMap).a(k.a.q.b_2.a());
            ApiObserver observer = new ApiObserver<Boolean>() {
                @Override
                public void handleData(Object data) {
                    Boolean result = (Boolean) data;
                }

                @Override
                public void onApiError(int code, String message) {
                    // A null error message throws instead of being passed on to handleApiError.
                    if (message == null) {
                        n.k.b.d.a("message");
                        throw null;
                    }
                    NotificationReader.this.handleApiError(code, message);
                }
            };
            request.a(observer);
            n.k.b.d.a(observer, "authService.readNotifica\u2026     }\n                })");
            addDisposable(observer);
            return;
        }
        n.k.b.d.b("pref");
        throw null;
    }
}
