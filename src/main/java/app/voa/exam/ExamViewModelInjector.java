/*
 * Fills the two service fields the view model inherits from NotificationReader: authService from
 * the MobileApi provider and noAuthService from the AccountApi provider. Each injectMembers call
 * makes a fresh get() on both providers.
 */
package app.voa.exam;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamViewModelInjector implements MembersInjector {
    public final Provider<MobileApi> repositoryProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    @Override
    public void injectMembers(Object instance) {
        // A null instance passes the cast and is stopped by the explicit check; any other type
        // throws ClassCastException.
        NotificationReader viewModel = (ExamViewModel) instance;
        if (viewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        viewModel.authService = repositoryProvider.get();
        viewModel.noAuthService = noAuthServiceProvider.get();
    }

    public ExamViewModelInjector(Provider<MobileApi> repositoryProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }
}
