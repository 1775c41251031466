/*
 * Injects the API services into a ViewedLibraryLoader: authService receives the MobileApi from
 * libraryRepositoryProvider and noAuthService the AccountApi. Both providers are asked again on
 * every injectMembers call, so instance sharing follows the providers' scoping.
 */
package app.library.viewed;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewedLibraryLoader_MembersInjector implements MembersInjector<ViewedLibraryLoader> {
    public final Provider<MobileApi> libraryRepositoryProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public ViewedLibraryLoader_MembersInjector(Provider<MobileApi> libraryRepositoryProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.libraryRepositoryProvider = libraryRepositoryProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(ViewedLibraryLoader instance) {
        // Passing null throws NullPointerException before any service is fetched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authService = libraryRepositoryProvider.get();
        instance.noAuthService = noAuthServiceProvider.get();
    }
}
