/*
 * Requests a password reset code for an email address and reports success through forgotResult.
 * forgotPassword sends the address as a multipart form through the AccountApi from
 * getNoAuthService, which inject must fill first; success posts true, and API errors go to
 * handleApiError.
 */
package app.forgotpassword;

import app.api.AccountApi;
import app.api.ApiObserver;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public final class ForgotPasswordPresenter extends NotificationReader implements AppComponent.Injectable {

    public MutableLiveData<Boolean> forgotResult = new MutableLiveData<>();

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).forgotPasswordMembersInjector.injectMembers(this);
    }

    public final void forgotPassword(String email) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM gives the body the multipart/form-data type; its only part is emailAddress.
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("emailAddress", email);
        AccountApi noAuthService = getNoAuthService();
        MultipartBody body = builder.build();
        Observable request = noAuthService.sendPasswordResetCode(body).subscribeOn(Schedulers.io());
        ApiObserver<Boolean> observer = new ApiObserver<Boolean>() {

            @Override
            public void onApiError(int code, String message) {
                ForgotPasswordPresenter.this.handleApiError(code, message);
            }

            @Override
            public void handleData(Boolean data) {
                // Any successful response posts true, whatever Boolean arrives, and errors take
                // the other path, so this method never posts false.
                getForgotResult().postValue(true);
            }
        };
        request.subscribe(observer);
        addDisposable(observer);
    }

    public final MutableLiveData<Boolean> getForgotResult() {
        return forgotResult;
    }
}
