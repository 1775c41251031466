/*
 * Fills a ListParamsInjector's two service fields from two providers: the MobileApi provider sets
 * authService and the AccountApi provider sets noAuthService.
 */
package app.di.courselist;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListParamsMembersInjector implements MembersInjector<ListParamsInjector> {

    public final Provider<MobileApi> authServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public ListParamsMembersInjector(Provider<MobileApi> authServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(ListParamsInjector instance) {
        // A null target fails at once, before either provider is asked for an instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers anew, so whether injected instances are shared depends on
        // the providers' scope.
        instance.authService = authServiceProvider.get();
        instance.noAuthService = noAuthServiceProvider.get();
    }
}
