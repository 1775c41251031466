/*
 * Dagger members injector that gives a PostListPresenter its two API services, calling get on each
 * provider every time injectMembers runs.
 */
package app.post;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostPresenterMembersInjector implements MembersInjector {
    public final Provider<MobileApi> authServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    @Override
    public void injectMembers(Object obj) {
        // Anything other than a PostListPresenter fails this cast with ClassCastException; the
        // fields are then set through the NotificationReader type.
        NotificationReader instance = (PostListPresenter) obj;
        if (instance != null) {
            instance.authService = this.authServiceProvider.get();
            instance.noAuthService = this.noAuthServiceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public PostPresenterMembersInjector(Provider<MobileApi> authServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }
}
