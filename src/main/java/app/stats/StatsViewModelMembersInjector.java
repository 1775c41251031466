/*
 * Dagger members injector that fills a StatsViewModel's inherited service fields from two
 * providers. It calls get() on each provider at every injection and assigns the result.
 */
package app.stats;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class StatsViewModelMembersInjector
    implements MembersInjector<Object> {
  public final Provider<MobileApi> authServiceProvider;
  public final Provider<AccountApi> noAuthServiceProvider;

  public StatsViewModelMembersInjector(Provider<MobileApi> authServiceProvider,
      Provider<AccountApi> noAuthServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.noAuthServiceProvider = noAuthServiceProvider;
  }

  @Override
  public void injectMembers(Object o) {
    // The cast runs before the null check. A null passes the cast and reaches the check, while an
    // object of any other type fails with ClassCastException.
    NotificationReader instance = (StatsViewModel) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authService = authServiceProvider.get();
    instance.noAuthService = noAuthServiceProvider.get();
  }
}
