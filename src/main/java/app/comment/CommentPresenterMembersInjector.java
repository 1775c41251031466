/*
 * Dagger members injector that fills a CommentListPresenter's two service fields from its
 * providers: the MobileApi goes into authService and the AccountApi into noAuthService.
 */
package app.comment;

import androidx.annotation.NonNull;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentPresenterMembersInjector implements MembersInjector<CommentListPresenter> {
    public final Provider<MobileApi> apiProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public CommentPresenterMembersInjector(Provider<MobileApi> apiProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.apiProvider = apiProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;
    }

    @Override
    public void injectMembers(@NonNull CommentListPresenter baseViewModel) {
        // The @NonNull annotation is not enforced at runtime, so a null target fails here with a
        // clear message.
        if (baseViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseViewModel.authService = this.apiProvider.get();
        baseViewModel.noAuthService = this.noAuthServiceProvider.get();
    }
}
