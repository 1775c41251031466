package app.ui.login;

import app.api.AccountApi;
import app.api.ApiObserver;
import app.client.core.api.model.AccountInfo;
import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import i.o.p_2;

import k.a.i_2;

import p.c0;

/**
 * Logs in through the no-auth service and publishes the account on loginResult.
 */
public final class LoginViewModel extends NotificationReader implements AppComponent.Injectable {
    public p_2<AccountInfo> loginResult = new p_2<>();

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).loginViewModelInjector.a(this);
    }

    /**
     * Sends userNameOrEmailAddress and password as form fields; failures go to handleApiError and
     * nothing is posted to loginResult.
     */
    public final void login(String userName, String password) {
        c0.a builder = new c0.a();
        builder.a(c0.f);
        builder.a("userNameOrEmailAddress", userName);
        builder.a("password", password);
        AccountApi noAuthService = this.getNoAuthService();
        c0 body = builder.a();
        i_2 request = noAuthService.authenticate(body).a(k.a.q.b_2.a());
        ApiObserver apiObserver = new ApiObserver<AccountInfo>() {

            @Override
            public void onApiError(int code, String message) {
                LoginViewModel.this.handleApiError(code, message);
            }

            @Override
            public void handleData(AccountInfo accountInfo) {
                LoginViewModel.this.getLoginResult().a(accountInfo);
            }

        };
        request.a(apiObserver);
        // The observer is registered with the view model so it is disposed along with it.
        this.addDisposable(apiObserver);
    }

    public final p_2<AccountInfo> getLoginResult() {
        return this.loginResult;
    }
}
