/*
 * Fills a ThematicPresenter's authService and noAuthService from two providers and writes the
 * fields through its NotificationReader type; ThematicPresenter.inject reaches it through
 * AppComponentImpl.
 */
package app.thematic.list2;

import app.api.ApiService;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThematicPresenterMembersInjector implements MembersInjector<ThematicPresenter> {

    /**
    * {@inheritDoc}
    */
    @Override public void injectMembers(ThematicPresenter instance) {
        NotificationReader presenter = instance;
        // A null presenter throws NullPointerException before either provider is asked.
        if (presenter == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        } else {
          // The providers are asked on every injectMembers call, so injecting twice can replace
          // the services.
          presenter.authService = authServiceProvider.get();
          presenter.noAuthService = noAuthServiceProvider.get();
        }
    }

    public ThematicPresenterMembersInjector(Provider<ApiService> authServiceProvider,
                                            Provider<ApiService.NoAuth> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    public final Provider<ApiService> authServiceProvider;
    public final Provider<ApiService.NoAuth> noAuthServiceProvider;
}
