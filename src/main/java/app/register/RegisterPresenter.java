/*
 * Registers new accounts through the unauthenticated AccountApi service and reports results
 * through two LiveData fields. inject passes the presenter to RegisterPresenterInjector, which
 * sets the authService and noAuthService fields of its base class. requestCaptcha fetches a string
 * with getNewUserName and posts it to messageData. register sends six form fields as a multipart
 * body and posts the returned AccountInfo to userResult. In both calls, API errors go to the
 * inherited handleError, and the observer is passed to addDisposable.
 */
package app.register;

import io.reactivex.schedulers.Schedulers;

import app.api.AccountApi;
import app.api.ApiObserver;
import app.api.model.AccountInfo;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MultipartBody;

public final class RegisterPresenter extends NotificationReader implements AppComponent.Injectable {

    /**
     * Receives the account returned by register, posted as received with no checks.
     */
    public MutableLiveData<AccountInfo> userResult = new MutableLiveData<>();
    /**
     * Receives the string returned by the getNewUserName call in requestCaptcha.
     */
    public MutableLiveData<String> messageData = new MutableLiveData<>();

    @Override
    public void inject(AppComponent appComponent) {
        // A null component is rejected by Kotlin's Intrinsics check, which throws an exception
        // naming the parameter. Any component other than AppComponentImpl fails the cast below.
        if (appComponent == null) {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        } else {
            ((AppComponentImpl) appComponent).registerPresenterInjector.injectMembers(this);
        }
    }

    public final void requestCaptcha() {
        // subscribeOn moves the call onto the RxJava io scheduler. With no observeOn, the
        // callbacks below may run there too, so results use postValue; setValue requires the main
        // thread.
        Observable observable = getNoAuthService().getNewUserName().subscribeOn(Schedulers.io());
        ApiObserver observer = (ApiObserver) new ApiObserver<String>() {
            @Override
            public void onApiError(final int code, final String message) {
                if (message == null) {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                } else {
                    // Errors are passed to the inherited handleError with their code and message,
                    // after a null message is rejected.
                    RegisterPresenter.this.handleError(code, message);
                }
            }

            @Override
            public void handleData(String data) {
                getMessageData().postValue(data);
            }
        };
        observable.subscribe((ApiObserver) observer);
        Intrinsics.checkExpressionValueIsNotNull(observer, "noAuthService.getCaptcha…     }\n                })");
        // The observer goes to the inherited addDisposable only after it has been subscribed.
        addDisposable(observer);
    }

    public final void register(String userName,
                               String password,
                               String name,
                               String surName,
                               String emailAddress,
                               String captchaCode) {
        // The six arguments are checked for null in order, so the exception names the first null
        // one. Empty strings pass and are sent as they are.
        if (userName == null) {
            Intrinsics.checkNotNullParameter(null, "userName");
            throw null;
        } else if (password == null) {
            Intrinsics.checkNotNullParameter(null, "password");
            throw null;
        } else if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (surName == null) {
            Intrinsics.checkNotNullParameter(null, "surName");
            throw null;
        } else if (emailAddress == null) {
            Intrinsics.checkNotNullParameter(null, "emailAddress");
            throw null;
        } else if (captchaCode == null) {
            Intrinsics.checkNotNullParameter(null, "captchaCode");
            throw null;
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // FORM sets the multipart/form-data type. The part names below are the field names
            // sent, and captchaCode goes out under captchaResponse rather than its own parameter
            // name.
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("userName", userName);
            builder.addFormDataPart("password", password);
            builder.addFormDataPart("name", name);
            builder.addFormDataPart("surName", surName);
            builder.addFormDataPart("emailAddress", emailAddress);
            builder.addFormDataPart("captchaResponse", captchaCode);
            AccountApi registerApi = getNoAuthService();
            MultipartBody body = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(body, "builder.build()");
            Observable observable =
                    registerApi.register(body).subscribeOn(Schedulers.io());
            ApiObserver observer = (ApiObserver) new ApiObserver<AccountInfo>() {
                @Override
                public void onApiError(final int code, final String message) {
                    if (message == null) {
                        Intrinsics.checkNotNullParameter(null, "message");
                        throw null;
                    } else {
                        RegisterPresenter.this.handleError(code, message);
                    }
                }

                @Override
                public void handleData(AccountInfo data) {
                    // The anonymous observers reach the LiveData through the getters below.
                    getUserResult().postValue(data);
                }

            };
            observable.subscribe((ApiObserver) observer);
            Intrinsics.checkExpressionValueIsNotNull(observer, "noAuthService.register(b…     }\n                })");
            addDisposable(observer);
        }
    }

    public final MutableLiveData<AccountInfo> getUserResult() {
        return this.userResult;
    }

    public final MutableLiveData<String> getMessageData() {
        return this.messageData;
    }

}
