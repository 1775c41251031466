/*
 * Logs a user in and exposes the result as LiveData. login sends the user name and password as a
 * multipart form to the authenticate call of the no-auth AccountApi, subscribed on the IO
 * scheduler. A returned AccountInfo is posted to loginResult, and errors go to the base class's
 * handleApiError. inject must fill the service fields before login is called.
 */
package app.ui.login;

import io.reactivex.schedulers.Schedulers;

import app.api.AccountApi;
import app.api.ApiObserver;
import app.api.model.AccountInfo;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public final class LoginViewModel extends NotificationReader implements AppComponent.Injectable {
    /**
     * Written with postValue because the observer runs on an IO thread, not the main thread.
     */
    public MutableLiveData<AccountInfo> loginResult = new MutableLiveData<>();

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).loginViewModelInjector.injectMembers(this);
    }

    public final void login(String userName, String password) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userNameOrEmailAddress", userName);
        builder.addFormDataPart("password", password);
        AccountApi noAuthService = this.getNoAuthService();
        MultipartBody body = builder.build();
        Observable request = noAuthService.authenticate(body).subscribeOn(Schedulers.io());
        ApiObserver apiObserver = new ApiObserver<AccountInfo>() {

            @Override
            public void onApiError(int code, String message) {
                LoginViewModel.this.handleApiError(code, message);
            }

            @Override
            public void handleData(AccountInfo accountInfo) {
                LoginViewModel.this.getLoginResult().postValue(accountInfo);
            }

        };
        request.subscribe(apiObserver);
        // Registers the observer with the base class's disposables so the request can be disposed
        // with the view model.
        this.addDisposable(apiObserver);
    }

    public final MutableLiveData<AccountInfo> getLoginResult() {
        return this.loginResult;
    }
}
