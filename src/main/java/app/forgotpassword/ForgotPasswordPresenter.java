package app.forgotpassword;

import app.api.AccountApi;
import app.api.ApiObserver;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import i.o.p_2;

import k.a.i_2;
import k.a.q.b_2;

import p.c0;

public final class ForgotPasswordPresenter extends NotificationReader implements AppComponent.Injectable {

    public p_2<Boolean> forgotResult = new p_2<>();

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).forgotPasswordMembersInjector.a(this);
    }

    /**
     * Sends the address as the single form field "emailAddress" through the no-auth API. The
     * reply's value is ignored, so forgotResult only ever receives true, and errors go to
     * handleApiError.
     */
    public final void forgotPassword(String email) {
        c0.a builder = new c0.a();
        builder.a(c0.f);
        builder.a("emailAddress", email);
        AccountApi noAuthService = getNoAuthService();
        c0 body = builder.a();
        i_2 request = noAuthService.forgot(body).a(b_2.a());
        ApiObserver<Boolean> observer = new ApiObserver<Boolean>() {

            @Override
            public void onApiError(int code, String message) {
                ForgotPasswordPresenter.this.handleApiError(code, message);
            }

            @Override
            public void handleData(Boolean data) {
                // Any successful reply posts true, even if the returned Boolean is false or null.
                getForgotResult().a(true);
            }
        };
        request.a(observer);
        // Registered with the presenter's disposables after subscribing, so the pending request is
        // held with the others.
        addDisposable(observer);
    }

    public final p_2<Boolean> getForgotResult() {
        return forgotResult;
    }
}
