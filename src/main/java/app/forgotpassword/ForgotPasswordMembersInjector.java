package app.forgotpassword;

import app.api.AccountApi;
import app.api.MobileApi;

/**
 * Fills both API fields of a ForgotPasswordPresenter. Each injection takes a new get() from each
 * provider.
 */
public final class ForgotPasswordMembersInjector implements j.b_2 {
  public final l.a.a<MobileApi> authServiceProvider;

  public final l.a.a<AccountApi> noAuthServiceProvider;

  public ForgotPasswordMembersInjector(
      l.a.a<MobileApi> authServiceProvider,
      l.a.a<AccountApi> noAuthServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.noAuthServiceProvider = noAuthServiceProvider;
  }

  @Override
  public void a(Object o) {
    ForgotPasswordPresenter instance = (ForgotPasswordPresenter) o;
    // The cast runs first, so a wrong type throws ClassCastException and only null reaches this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authService = authServiceProvider.get();
    instance.noAuthService = noAuthServiceProvider.get();
  }
}
