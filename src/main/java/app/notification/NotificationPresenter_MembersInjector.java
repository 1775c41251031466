package app.notification;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.BaseViewModel;

import j.b_2;
import l.a.a;

public final class NotificationPresenter_MembersInjector implements b_2 {
    public final a<AccountApi> repositoryProvider;
    public final a<MobileApi> serviceProvider;

    @Override
    public final void a(Object obj) {
        BaseViewModel viewModel = (NotificationPresenter) obj;
        if (viewModel != null) {
            viewModel.authService = (MobileApi) serviceProvider.get();
            viewModel.noAuthService = (AccountApi) repositoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public NotificationPresenter_MembersInjector(a<MobileApi> provider, a<AccountApi> provider2) {
        serviceProvider = provider;
        repositoryProvider = provider2;
    }
}
