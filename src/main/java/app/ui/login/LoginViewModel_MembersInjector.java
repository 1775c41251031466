/*
 * Dagger members injector for LoginViewModel. Each injectMembers call takes one value from each
 * provider and assigns it to the authService and noAuthService fields declared on
 * NotificationReader.
 */
package app.ui.login;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class LoginViewModel_MembersInjector implements MembersInjector<Object> {
  public final Provider<MobileApi> authServiceProvider;

  public final Provider<AccountApi> noAuthServiceProvider;

  public LoginViewModel_MembersInjector(Provider<MobileApi> authServiceProvider, Provider<AccountApi> noAuthServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.noAuthServiceProvider = noAuthServiceProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any instance that is not a LoginViewModel fails the cast, while null passes the cast and
    // reaches the explicit check.
    NotificationReader viewModel = (LoginViewModel) instance;
    if (viewModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    viewModel.authService = authServiceProvider.get();
    viewModel.noAuthService = noAuthServiceProvider.get();
  }
}
