/*
 * Dagger members injector for ViewedThemesLoader, invoked from ViewedThemesLoader.inject through
 * AppComponentImpl; it copies two service references into the loader's inherited fields.
 */
package app.thematic.list;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills authService from accountServiceProvider and noAuthService from noAuthServiceProvider; the
 * providers are asked anew on every injectMembers call.
 */
public final class ViewedThemesLoaderInjector implements MembersInjector<ViewedThemesLoader> {
    public final Provider<MobileApi> accountServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    @Override
    public void injectMembers(ViewedThemesLoader viewedThemesLoader) {
        ViewedThemesLoader loader = viewedThemesLoader;
        // Null input fails immediately, before any provider is asked for a service instance.
        if (loader == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        loader.authService = accountServiceProvider.get();
        loader.noAuthService = noAuthServiceProvider.get();
    }

    /**
     * Just remembers the two providers; services are obtained from them only when injectMembers
     * runs.
     */
    public ViewedThemesLoaderInjector(Provider<MobileApi> accountService, Provider<AccountApi> noAuthService) {
        this.accountServiceProvider = accountService;
        this.noAuthServiceProvider = noAuthService;
    }
}
