/*
 * Sets the two API services on a LibraryViewModel, and is reached when the view model's inject
 * method looks up libraryViewModelInjector on the app component. Each call asks both providers
 * again for their values.
 */
package app.library;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills a LibraryViewModel's services: authServiceProvider sets authService, and
 * noAuthServiceProvider sets noAuthService.
 */
public final class LibraryViewModelMembersInjector implements MembersInjector<Object> {

    public final Provider<MobileApi> authServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public LibraryViewModelMembersInjector(Provider<MobileApi> authServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Casting null succeeds, so the null check after the cast still catches a null instance,
        // while an object of another type fails at the cast.
        NotificationReader viewModel = (LibraryViewModel) instance;
        if (viewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        viewModel.authService = authServiceProvider.get();
        viewModel.noAuthService = noAuthServiceProvider.get();
    }
}
