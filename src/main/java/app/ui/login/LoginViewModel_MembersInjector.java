package app.ui.login;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

/**
 * Fills authService and noAuthService on a LoginViewModel from their providers.
 */
public final class LoginViewModel_MembersInjector implements j.b_2 {
  public final l.a.a<MobileApi> authServiceProvider;

  public final l.a.a<AccountApi> noAuthServiceProvider;

  public LoginViewModel_MembersInjector(l.a.a<MobileApi> authServiceProvider, l.a.a<AccountApi> noAuthServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.noAuthServiceProvider = noAuthServiceProvider;
  }

  @Override
  public void a(Object instance) {
    // Any other type fails this cast; null passes it and is rejected just below.
    NotificationReader viewModel = (LoginViewModel) instance;
    if (viewModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again.
    viewModel.authService = authServiceProvider.get();
    viewModel.noAuthService = noAuthServiceProvider.get();
  }
}
