/*
 * Dagger members injector that copies two provider results into a LearningViewModel's service
 * fields. It is built with both providers, and LearningViewModel.inject calls it through the
 * component, passing the target as Object.
 */
package app.learning;

import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

public final class LearningViewModel_MembersInjector implements MembersInjector<Object> {

    public final Provider<MobileApi> repositoryProvider;

    public final Provider<AccountApi> noAuthServiceProvider;

    /**
     * Stores the providers only; nothing is requested from them until injectMembers runs.
     */
    public LearningViewModel_MembersInjector(Provider<MobileApi> repositoryProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    /**
     * repositoryProvider feeds authService and noAuthServiceProvider feeds noAuthService. Each injection
     * takes a fresh get(). A null target throws instead of being skipped.
     */
    @Override
    public void injectMembers(Object o) {
        // The cast runs before the null check, so any object that is not a LearningViewModel
        // throws ClassCastException, while null passes the cast and reaches the explicit throw.
        LearningViewModel learningViewModel = (LearningViewModel) o;
        if (learningViewModel != null) {
            learningViewModel.authService = this.repositoryProvider.get();
            learningViewModel.noAuthService = this.noAuthServiceProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
