/*
 * Injects the API services into a ViewedLiveLoader: authService receives the MobileApi from
 * liveRepositoryProvider and noAuthService the AccountApi. Both providers are asked again on every
 * injectMembers call.
 */
package app.live.viewed;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewedLiveLoader_MembersInjector implements MembersInjector<ViewedLiveLoader> {
    public final Provider<MobileApi> liveRepositoryProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public ViewedLiveLoader_MembersInjector(Provider<MobileApi> liveRepositoryProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.liveRepositoryProvider = liveRepositoryProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(ViewedLiveLoader instance) {
        // Passing null throws NullPointerException before either provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authService = liveRepositoryProvider.get();
        instance.noAuthService = noAuthServiceProvider.get();
    }
}
