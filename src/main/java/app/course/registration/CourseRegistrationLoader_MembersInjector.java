/*
 * Injects the two API services into a CourseRegistrationLoader: authService gets the MobileApi
 * from the first provider and noAuthService gets the AccountApi from the second. Each
 * injectMembers call asks both providers again, so whether loaders share instances depends on how
 * the providers are scoped.
 */
package app.course.registration;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseRegistrationLoader_MembersInjector implements MembersInjector<CourseRegistrationLoader> {
    public final Provider<MobileApi> courseRepositoryProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public CourseRegistrationLoader_MembersInjector(Provider<MobileApi> courseRepositoryProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(CourseRegistrationLoader instance) {
        // A null loader fails at once with NullPointerException, before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.authService = courseRepositoryProvider.get();
        instance.noAuthService = noAuthServiceProvider.get();
    }
}
