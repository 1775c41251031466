package app.live.list;

import app.api.AccountApi;
import app.api.MobileApi;
import app.base.BaseViewModel;

/**
 * Fills both API services of a LiveStreamViewModel, calling get() on each provider once per
 * injection.
 */
public final class LiveStreamFragmentInjector implements j.b_2 {
    public final l.a.a<MobileApi> authServiceProvider;
    public final l.a.a<AccountApi> noAuthServiceProvider;

    @Override
    public void a(Object instance) {
        // The cast runs before the null check: a wrong type throws ClassCastException, while null
        // passes the cast and reaches the check.
        BaseViewModel viewModel = (LiveStreamViewModel) instance;
        if (viewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        viewModel.authService = authServiceProvider.get();
        viewModel.noAuthService = noAuthServiceProvider.get();
    }

    public LiveStreamFragmentInjector(l.a.a<MobileApi> authServiceProvider,
                                      l.a.a<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }
}
