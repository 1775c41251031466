/*
 * Injects the API services into a ViewedTestLoader: authService is set from
 * testRepositoryProvider's MobileApi and noAuthService from the AccountApi provider. Each call
 * asks both providers again.
 */
package app.test.viewed;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewedTestLoader_MembersInjector implements MembersInjector<ViewedTestLoader> {
    public final Provider<MobileApi> testRepositoryProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public ViewedTestLoader_MembersInjector(Provider<MobileApi> testRepositoryProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.testRepositoryProvider = testRepositoryProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(ViewedTestLoader instance) {
        // A null loader throws NullPointerException before any service is fetched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authService = testRepositoryProvider.get();
        instance.noAuthService = noAuthServiceProvider.get();
    }
}
