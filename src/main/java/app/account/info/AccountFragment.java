package app.account.info;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.AccountInfo;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import i.o.p_2;

import java.util.LinkedHashMap;

import k.a.i_2;
import k.a.q.b_2;

import n.k.b.d;

/**
 * Runs account requests for the current user and publishes profile and logout results through
 * accountInfoData and logoutData.
 */
public final class AccountFragment extends NotificationReader implements AppComponent.Injectable {
    public p_2<AccountInfo> accountInfoData;
    public p_2<AccountInfo> logoutData;

    public AccountFragment() {
        new p_2<>();
        accountInfoData = new p_2<>();
        logoutData = new p_2<>();
    }

    /**
     * Handles removeDeviceToken replies: both the result and any error are dropped, so a failed
     * removal never reaches the fragment's onApiError.
     */
    public static final class RemoveDeviceCallback extends ApiObserver<Boolean> {
        @Override
        public void onApiError(int code, String message) {
            if (message == null) {
                d.a("message");
                throw null;
            }
        }

        @Override
        public void handleData(Boolean aBoolean) {
            // The result is ignored
        }
    }

    public final p_2<AccountInfo> getAccountInfoData() {
        return this.accountInfoData;
    }

    public final p_2<AccountInfo> getLogoutData() {
        return this.logoutData;
    }

    @Override // app.di.AppComponent.Injectable
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            d.a("appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).accountFragmentInjector.injectMembers(this);
    }

    public final void loadAccountInfo() {
        i_2 request = getAuthService().getCurrentUserProfileForEdit().a(b_2.a());
        ApiObserver observer = new ApiObserver<AccountInfo>() {
            @Override
            public void onApiError(int code, String message) {
                if (message == null) {
                    d.a("message");
                    throw null;
                }
                // Profile load errors are forwarded; a null message throws first.
                AccountFragment.this.onApiError(code, message);
            }

            @Override
            public void handleData(AccountInfo accountInfo) {
                // A null profile is skipped, so this path never posts null.
                if (accountInfo != null) {
                    AccountFragment.this.getAccountInfoData().a(accountInfo);
                }
            }
        };
        request.a(observer);
        d.a(observer, "authService.getAccountIn\u2026     }\n                })");
        addDisposable(observer);
    }

    public final void logout() {
        i_2 request = getAuthService().logOut().a(b_2.a());
        ApiObserver observer = new ApiObserver<AccountInfo>() {
            @Override
            public void onApiError(int code, String message) {
                if (message == null) {
                    d.a("message");
                    throw null;
                }
                AccountFragment.this.onApiError(code, message);
            }

            @Override
            public void handleData(AccountInfo accountInfo) {
                // Unlike the profile, a null logout result is still posted, so observers of
                // logoutData must handle null.
                AccountFragment.this.getLogoutData().a(accountInfo);
            }
        };
        request.a(observer);
        d.a(observer, "authService.logout()\n   \u2026     }\n                })");
        addDisposable(observer);
    }

    /**
     * deviceId must be non-null. The request sends userId from user_id, or -1 when none is stored.
     */
    public final void removeDevice(String deviceId) {
        if (deviceId == null) {
            d.a("deviceId");
            throw null;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        // Unset prefs skip the request and fall through to the NullPointerException below.
        if (sharedPreferences != null) {
            linkedHashMap.put("userId", Long.valueOf(sharedPreferences.getLong("user_id", -1L)));
            linkedHashMap.put("deviceId", deviceId);
            i_2 request = getAuthService().removeDeviceToken(linkedHashMap).a(b_2.a());
            RemoveDeviceCallback removeDeviceCallback = new RemoveDeviceCallback();
            request.a(removeDeviceCallback);
            d.a(removeDeviceCallback, "authService.removeDevice\u2026     }\n                })");
            addDisposable(removeDeviceCallback);
            return;
        }
        d.b("pref");
        throw null;
    }
}
