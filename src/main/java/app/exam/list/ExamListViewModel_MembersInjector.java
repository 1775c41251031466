/*
 * Copies the current values of the two service providers into a view model's fields. With the
 * component's memoized providers, every injection receives the same services.
 */
package app.exam.list;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Gives an ExamListViewModel both services, taking each from its provider on every injection. */
public final class ExamListViewModel_MembersInjector implements MembersInjector<ExamListViewModel> {
    public final Provider<MobileApi> authServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public ExamListViewModel_MembersInjector(Provider<MobileApi> authServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(ExamListViewModel instance) {
        // The narrow MobileApi and AccountApi provider types are filled by the component's raw
        // ApiService aliases.
        instance.authService = authServiceProvider.get();
        instance.noAuthService = noAuthServiceProvider.get();
    }
}
