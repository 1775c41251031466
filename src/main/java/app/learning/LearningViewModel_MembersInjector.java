package app.learning;

import app.api.AccountApi;
import app.api.MobileApi;

import j.b_2;

public final class LearningViewModel_MembersInjector implements b_2 {

    public final l.a.a<MobileApi> repositoryProvider;

    public final l.a.a<AccountApi> prefsProvider;

    public LearningViewModel_MembersInjector(l.a.a<MobileApi> repositoryProvider, l.a.a<AccountApi> prefsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * repositoryProvider feeds authService and prefsProvider feeds noAuthService. Each injection
     * takes a fresh get(). A null target throws instead of being skipped.
     */
    @Override
    public void a(Object o) {
        LearningViewModel learningViewModel = (LearningViewModel) o;
        if (learningViewModel != null) {
            learningViewModel.authService = this.repositoryProvider.get();
            learningViewModel.noAuthService = this.prefsProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
