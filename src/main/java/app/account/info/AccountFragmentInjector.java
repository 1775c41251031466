/*
 * Dagger members injector for AccountFragment, reached from AccountFragment.inject through
 * AppComponentImpl; it writes the two service references straight into the fragment's fields.
 */
package app.account.info;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills authService from accountServiceProvider and noAuthService from noAuthServiceProvider; the
 * providers are asked anew on every injectMembers call.
 */
public final class AccountFragmentInjector implements MembersInjector<AccountFragment> {
    public final Provider<MobileApi> accountServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    @Override
    public void injectMembers(AccountFragment accountFragment) {
        AccountFragment fragment = accountFragment;
        if (fragment == null) {
            // A null target fails here, before either provider is queried, so no service is
            // created for nothing.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.authService = accountServiceProvider.get();
        fragment.noAuthService = noAuthServiceProvider.get();
    }

    /**
     * Stores the providers as given; nothing is fetched from them until injectMembers runs.
     */
    public AccountFragmentInjector(Provider<MobileApi> accountService, Provider<AccountApi> noAuthService) {
        this.accountServiceProvider = accountService;
        this.noAuthServiceProvider = noAuthService;
    }
}
