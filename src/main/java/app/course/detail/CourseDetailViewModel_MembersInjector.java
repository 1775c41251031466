/*
 * Dagger members injector that fills the authService and noAuthService fields inherited from
 * NotificationReader, using the MobileApi and AccountApi providers. Each injectMembers call asks
 * both providers for an instance.
 */
package app.course.detail;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailViewModel_MembersInjector implements MembersInjector<Object> {
    public final Provider<MobileApi> apiServiceProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    @Override
    public void injectMembers(Object o) {
        // Anything other than a CourseDetailViewModel fails this cast with ClassCastException. A
        // null passes the cast and reaches the explicit NullPointerException below.
        NotificationReader target = (CourseDetailViewModel) o;
        if (target != null) {
            target.authService = apiServiceProvider.get();
            target.noAuthService = noAuthServiceProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    public CourseDetailViewModel_MembersInjector(Provider<MobileApi> apiServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

}
