/*
 * Fills the two service fields of a SeminarListPresenter from its providers. The cast throws
 * ClassCastException for any other type. A null argument passes the cast and reaches the explicit
 * NullPointerException. Assigning to NotificationReader compiles only because SeminarListPresenter
 * is a NotificationReader.
 */
package app.seminar.list;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class SeminarListPresenterInjector implements MembersInjector<Object> {
    public final Provider<MobileApi> authServiceProvider;

    public final Provider<AccountApi> noAuthServiceProvider;

    public SeminarListPresenterInjector(
            Provider<MobileApi> authServiceProvider,
            Provider<AccountApi> noAuthServiceProvider) {
        this.authServiceProvider = authServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(Object o) {
        NotificationReader instance = (SeminarListPresenter) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // authService gets the MobileApi and noAuthService gets the AccountApi from
        // noAuthServiceProvider.
        // Each call to a fetches fresh values from both providers.
        instance.authService = authServiceProvider.get();
        instance.noAuthService = noAuthServiceProvider.get();
    }
}
