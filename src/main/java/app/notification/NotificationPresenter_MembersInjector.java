package app.notification;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector implements MembersInjector<Object> {
    public final Provider<AccountApi> repositoryProvider;
    public final Provider<MobileApi> serviceProvider;

    @Override
    public final void injectMembers(Object obj) {
        NotificationReader viewModel = (NotificationPresenter) obj;
        if (viewModel != null) {
            viewModel.authService = (MobileApi) serviceProvider.get();
            viewModel.noAuthService = (AccountApi) repositoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public NotificationPresenter_MembersInjector(Provider<MobileApi> provider, Provider<AccountApi> provider2) {
        serviceProvider = provider;
        repositoryProvider = provider2;
    }
}
