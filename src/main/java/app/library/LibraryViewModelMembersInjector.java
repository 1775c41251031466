package app.library;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.BaseViewModel;

import j.b_2;
import l.a.a;

/**
 * Fills a LibraryViewModel's services: authServiceProvider sets authService, and
 * libraryServiceProvider sets noAuthService.
 */
public final class LibraryViewModelMembersInjector implements b_2 {

    public final a<MobileApi> authServiceProvider;
    public final a<AccountApi> libraryServiceProvider;

    public LibraryViewModelMembersInjector(a<MobileApi> authServiceProvider, a<AccountApi> libraryServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.libraryServiceProvider = libraryServiceProvider;
    }

    @Override
    public void a(Object instance) {
        // Any other type fails the cast. A null passes the cast and is rejected just below.
        BaseViewModel viewModel = (LibraryViewModel) instance;
        if (viewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        viewModel.authService = authServiceProvider.get();
        viewModel.noAuthService = libraryServiceProvider.get();
    }
}
