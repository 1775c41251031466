/*
 * Dagger members injector for ChatListPresenter that sets authService from the MobileApi provider
 * and noAuthService from the AccountApi provider.
 */
package app.coursedetail.chat;

import androidx.annotation.NonNull;

import app.api.AccountApi;
import app.api.MobileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenterMembersInjector implements MembersInjector<ChatListPresenter> {
    public final Provider<MobileApi> apiProvider;
    public final Provider<AccountApi> noAuthServiceProvider;

    public ChatPresenterMembersInjector(Provider<MobileApi> apiProvider, Provider<AccountApi> noAuthServiceProvider) {
        this.apiProvider = apiProvider;
        this.noAuthServiceProvider = noAuthServiceProvider;

    }

    @Override
    public void injectMembers(@NonNull ChatListPresenter baseViewModel) {
        // A null target fails fast with a message, since @NonNull is not checked at runtime.
        if (baseViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers; whether that returns a shared or a new
        // instance depends on how they are bound.
        baseViewModel.authService = this.apiProvider.get();
        baseViewModel.noAuthService = this.noAuthServiceProvider.get();
    }
}
