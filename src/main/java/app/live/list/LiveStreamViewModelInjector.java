/*
 * Created by the component with the two service providers, it copies their values into a
 * LiveStreamViewModel. Because it is typed over Object, it relies on a runtime cast to check the
 * type.
 */
package app.live.list;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

/**
 * Fills both API services of a LiveStreamViewModel, calling get() on each provider once per
 * injection.
 */
public final class LiveStreamViewModelInjector implements MembersInjector<Object> {
    public final Provider<MobileApi> authServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    @Override
    public void injectMembers(Object instance) {
        // The cast runs before the null check: a wrong type throws ClassCastException, while null
        // passes the cast and reaches the check.
        NotificationReader viewModel = (LiveStreamViewModel) instance;
        // Rejects null before either provider is queried.
        if (viewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Written through the NotificationReader type, the superclass that declares both fields;
        // after this the view model can call either service.
        viewModel.authService = authServiceProvider.get();
        viewModel.noAuthService = noAuthServiceProvider.get();
    }

    public LiveStreamViewModelInjector(Provider<MobileApi> authServiceProvider,
                                      Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }
}
