package app.register;

import app.api.AccountApi;
import app.api.ApiObserver;
import app.api.model.AccountInfo;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import i.o.p_2;

import k.a.i_2;

import n.k.b.d;

import p.c0;

/**
 * Sign-up presenter: fetches a captcha and submits the registration form, publishing results to
 * userResult and messageData.
 */
public final class RegisterPresenter extends NotificationReader implements AppComponent.Injectable {

    public p_2<AccountInfo> userResult = new p_2<>();
    public p_2<String> messageData = new p_2<>();

    /**
     * A null component is rejected with an exception. The cast means only an AppComponentImpl is
     * accepted, and its injector fills the service fields used below.
     */
    @Override
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            d.a("appComponent");
            throw null;
        } else {
            ((AppComponentImpl) appComponent).registerPresenterInjector.a(this);
        }
    }

    /**
     * The captcha string goes to messageData. Errors go to handleError with the server code and
     * message, and a null message is rejected with an exception.
     */
    public final void requestCaptcha() {
        i_2 observable = getNoAuthService().getCaptcha().a(k.a.q.b_2.a());
        ApiObserver observer = (ApiObserver) new ApiObserver<String>() {
            @Override
            public void onApiError(final int code, final String message) {
                if (message == null) {
                    d.a("message");
                    throw null;
                } else {
                    RegisterPresenter.this.handleError(code, message);
                }
            }

            @Override
            public void handleData(String data) {
                getMessageData().a(data);
            }
        };
        observable.a((ApiObserver) observer);
        d.a(observer, "noAuthService.getCaptcha…     }\n                })");
        addDisposable(observer);
    }

    /**
     * Every argument must be non-null. The first null one is rejected before the form body is
     * built, so nothing is sent.
     */
    public final void register(String userName,
                               String password,
                               String name,
                               String surName,
                               String emailAddress,
                               String captchaCode) {
        if (userName == null) {
            d.a("userName");
            throw null;
        } else if (password == null) {
            d.a("password");
            throw null;
        } else if (name == null) {
            d.a("name");
            throw null;
        } else if (surName == null) {
            d.a("surName");
            throw null;
        } else if (emailAddress == null) {
            d.a("emailAddress");
            throw null;
        } else if (captchaCode == null) {
            d.a("captchaCode");
            throw null;
        } else {
            c0.a builder = new c0.a();
            builder.a(c0.f);
            builder.a("password", password);
            builder.a("name", name);
            builder.a("surName", surName);
            builder.a("emailAddress", emailAddress);
            // The server field names are fixed strings, and the captcha goes out as
            // "captchaResponse", not under the parameter's name. Renaming a key changes what the
            // server receives.
            builder.a("captchaResponse", captchaCode);
            AccountApi registerApi = getNoAuthService();
            c0 body = builder.a();
            d.a(body, "builder.build()");
            i_2 observable =
                    registerApi.register(body).a(k.a.q.b_2.a());
            ApiObserver observer = (ApiObserver) new ApiObserver<AccountInfo>() {
                @Override
                public void onApiError(final int code, final String message) {
                    if (message == null) {
                        d.a("message");
                        throw null;
                    } else {
                        RegisterPresenter.this.handleError(code, message);
                    }
                }

                @Override
                public void handleData(AccountInfo data) {
                    // Only a successful response reaches userResult; failures go to handleError
                    // instead.
                    getUserResult().a(data);
                }

            };
            observable.a((ApiObserver) observer);
            d.a(observer, "noAuthService.register(b…     }\n                })");
            addDisposable(observer);
        }
    }

    public final p_2<AccountInfo> getUserResult() {
        return this.userResult;
    }

    public final p_2<String> getMessageData() {
        return this.messageData;
    }

}
