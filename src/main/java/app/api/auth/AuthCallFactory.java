/*
 * Plugs into OkHttp as an Authenticator. On a 401 it sends the stored refresh token to authService
 * and waits for the answer on the calling thread. It then saves the new token pair in
 * PreferenceStore and resends the original request with the new header.
 */
package app.api.auth;

import android.app.Application;
import android.content.SharedPreferences;

import app.api.ApiService;
import app.api.model.AccountInfo;
import app.api.model.AjaxResponse;
import app.prefs.PreferenceStore;

import okhttp3.Authenticator;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by refreshing the stored tokens once and repeating the request with the new
 * access token. When there is no refresh token or the refresh fails, the 401 goes to the caller.
 */
public final class AuthCallFactory implements Authenticator {
    public final Application application;
    /**
     * Public and set after construction; until it is non-null, every 401 is passed through
     * unchanged.
     */
    public ApiService authService;

    public AuthCallFactory(Application application) {
        this.application = application;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        SharedPreferences prefs = PreferenceStore.prefs;
        // priorResponse is non-null once this request has already been retried, so each call
        // refreshes at most once. A 401 from the refresh endpoint itself is never refreshed, which
        // stops recursion.
        if (response.priorResponse() != null || authService == null || prefs == null
                || response.request().url().encodedPath().endsWith("/RefreshToken")) {
            return null;
        }
        String refreshToken = prefs.getString("refresh_token", "");
        if (refreshToken == null || refreshToken.isEmpty()) {
            return null;
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("refreshToken", refreshToken).build();
        try {
            AjaxResponse<AccountInfo> refreshed = authService.refreshToken(body).blockingFirst();
            AccountInfo info = refreshed.data;
            if (info == null || info.accessToken == null) {
                return null;
            }
            // Both tokens are saved before the retry, so later requests pick up the new pair.
            prefs.edit().putString("access_token", info.accessToken)
                    .putString("refresh_token", info.refreshToken).apply();
            return response.request().newBuilder().header("Authorization", "Bearer " + info.accessToken).build();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
