/*
 * Dagger members injector for NotificationPresenter. Each injectMembers call pulls a MobileApi and
 * an AccountApi from its providers and stores them as the presenter's authService and
 * noAuthService. A null target throws NullPointerException instead of being ignored.
 */
package app.notification;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector implements MembersInjector<Object> {
    public final Provider<AccountApi> noAuthServiceProvider;
    public final Provider<MobileApi> authServiceProvider;

    @Override
    public final void injectMembers(Object obj) {
        NotificationReader viewModel = (NotificationPresenter) obj;
        if (viewModel != null) {
            viewModel.authService = authServiceProvider.get();
            viewModel.noAuthService = noAuthServiceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * The constructor takes the auth provider first and the no-auth provider second.
     */
    public NotificationPresenter_MembersInjector(Provider<MobileApi> authServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }
}
