/*
 * Fills the two service fields of a CategoryPresenter, which it handles as a NotificationReader,
 * and asks both providers on every call.
 */
package app.course.list;

import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

import dagger.MembersInjector;

public final class CategoryMembersInjector implements MembersInjector<CategoryPresenter> {
  public final Provider<MobileApi> repositoryProvider;
  public final Provider<AccountApi> noAuthServiceProvider;

  public CategoryMembersInjector(
      Provider<MobileApi> repositoryProvider,
      Provider<AccountApi> noAuthServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.noAuthServiceProvider = noAuthServiceProvider;
  }

  @Override
  public void injectMembers(CategoryPresenter instance) {
    NotificationReader reader = instance;
    // A null target throws before either provider is asked.
    if (reader == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The MobileApi from repositoryProvider goes into authService, and the AccountApi goes into
    // noAuthService.
    reader.authService = repositoryProvider.get();
    reader.noAuthService = noAuthServiceProvider.get();
  }

}
