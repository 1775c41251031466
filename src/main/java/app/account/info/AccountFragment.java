/*
 * Runs the account actions against the injected auth service: loadAccountInfo, logout and
 * removeDevice. Each builds an RxJava request, subscribes it on the io scheduler with an
 * ApiObserver, and passes that observer to addDisposable. Profile data is published through
 * accountInfoData and the logout reply through logoutData. API errors from the first two go to the
 * inherited onApiError. inject has to run before any request method, because each one starts from
 * getAuthService.
 */
package app.account.info;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.AccountInfo;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AccountFragment extends NotificationReader implements AppComponent.Injectable {
    /**
     * Holds the latest profile from loadAccountInfo; a null reply is never posted, so the previous
     * value stays.
     */
    public MutableLiveData<AccountInfo> accountInfoData;
    /**
     * Receives whatever logOut delivers, null included, because logout's handleData posts without
     * a null filter.
     */
    public MutableLiveData<AccountInfo> logoutData;

    public AccountFragment() {
        new MutableLiveData<>();
        accountInfoData = new MutableLiveData<>();
        logoutData = new MutableLiveData<>();
    }

    /**
     * Observer for removeDevice. Being static, it has no link to the fragment, so a non-null error
     * message and the Boolean result are both dropped here. A null message is rejected with an
     * exception.
     */
    public static final class RemoveDeviceCallback extends ApiObserver<Boolean> {
        @Override
        public void onApiError(int code, String message) {
            if (message == null) {
                Intrinsics.checkNotNullParameter(null, "message");
                throw null;
            }
        }

        @Override
        public void handleData(Boolean aBoolean) {
            // The result is ignored
        }
    }

    public final MutableLiveData<AccountInfo> getAccountInfoData() {
        return this.accountInfoData;
    }

    public final MutableLiveData<AccountInfo> getLogoutData() {
        return this.logoutData;
    }

    /**
     * Routes this fragment through AppComponentImpl to accountFragmentInjector. A null component
     * throws before the cast, and any other AppComponent class fails the cast with
     * ClassCastException.
     */
    @Override // app.di.AppComponent.Injectable
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).accountFragmentInjector.injectMembers(this);
    }

    /**
     * Fetches the editable profile. postValue is used because the callback may run off the main
     * thread; postValue hands the value to the main thread for delivery.
     */
    public final void loadAccountInfo() {
        Observable request = getAuthService().getCurrentUserProfileForEdit().subscribeOn(Schedulers.io());
        ApiObserver observer = new ApiObserver<AccountInfo>() {
            @Override
            public void onApiError(int code, String message) {
                // A null error message throws here instead of being passed on to the fragment's
                // onApiError.
                if (message == null) {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                AccountFragment.this.onApiError(code, message);
            }

            @Override
            public void handleData(AccountInfo accountInfo) {
                if (accountInfo != null) {
                    AccountFragment.this.getAccountInfoData().postValue(accountInfo);
                }
            }
        };
        request.subscribe(observer);
        Intrinsics.checkExpressionValueIsNotNull(observer, "authService.getAccountIn\u2026     }\n                })");
        addDisposable(observer);
    }

    /**
     * Logs out and publishes the reply to logoutData, using the same error path as
     * loadAccountInfo.
     */
    public final void logout() {
        Observable request = getAuthService().logOut().subscribeOn(Schedulers.io());
        ApiObserver observer = new ApiObserver<AccountInfo>() {
            @Override
            public void onApiError(int code, String message) {
                if (message == null) {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                AccountFragment.this.onApiError(code, message);
            }

            @Override
            public void handleData(AccountInfo accountInfo) {
                AccountFragment.this.getLogoutData().postValue(accountInfo);
            }
        };
        request.subscribe(observer);
        Intrinsics.checkExpressionValueIsNotNull(observer, "authService.logout()\n   \u2026     }\n                })");
        addDisposable(observer);
    }

    /**
     * Builds the request body for removeDeviceToken from the stored user id and the given
     * deviceId. For example, stored user 42 and device "abc" give {userId=42, deviceId=abc}, kept
     * in that order by LinkedHashMap; a missing user_id key sends -1.
     */
    public final void removeDevice(String deviceId) {
        if (deviceId == null) {
            Intrinsics.checkNotNullParameter(null, "deviceId");
            throw null;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        if (sharedPreferences != null) {
            linkedHashMap.put("userId", Long.valueOf(sharedPreferences.getLong("user_id", -1L)));
            linkedHashMap.put("deviceId", deviceId);
            Observable request = getAuthService().removeDeviceToken(linkedHashMap).subscribeOn(Schedulers.io());
            RemoveDeviceCallback removeDeviceCallback = new RemoveDeviceCallback();
            request.subscribe(removeDeviceCallback);
            Intrinsics.checkExpressionValueIsNotNull(removeDeviceCallback, "authService.removeDevice\u2026     }\n                })");
            addDisposable(removeDeviceCallback);
            return;
        }
        // Reached only when PreferenceStore.prefs is null, so the call fails before any request is
        // built or sent.
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
