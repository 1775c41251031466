/*
 * Dagger members injector that fills the two service fields a RegisterPresenter inherits from
 * NotificationReader. On each injectMembers call it takes a MobileApi for authService and an
 * AccountApi for noAuthService from its providers.
 */
package app.register;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class RegisterPresenterInjector implements MembersInjector<Object> {
    public final Provider<MobileApi> dataProvider;
    public final Provider<AccountApi> serviceProvider;

    public RegisterPresenterInjector(Provider<MobileApi> dataProvider, Provider<AccountApi> serviceProvider) {
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(Object target) {
        // A target that is not a RegisterPresenter fails this cast with ClassCastException. Null
        // passes the cast and is rejected below.
        NotificationReader instance = (RegisterPresenter) target;
        if (instance != null) {
            instance.authService = (MobileApi) this.dataProvider.get();
            instance.noAuthService = (AccountApi) this.serviceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
