/*
 * Dagger members injector that gives a ThematicPresenter a MobileApi as authService and an
 * AccountApi as noAuthService. It reaches the presenter through its NotificationReader ancestor
 * and calls get on each provider on every injectMembers call.
 */
package app.thematic;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class ThematicPresenterInjector implements MembersInjector<Object> {
    public final Provider<MobileApi> authServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public ThematicPresenterInjector(Provider<MobileApi> authServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(Object target) {
        // Casting first makes a target of another type fail with ClassCastException, while null
        // reaches the explicit NullPointerException below.
        NotificationReader instance = (ThematicPresenter) target;
        if (instance != null) {
            instance.authService = this.authServiceProvider.get();
            instance.noAuthService = this.noAuthServiceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
