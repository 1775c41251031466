package app.stats;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class StatsViewModelMembersInjector
    implements MembersInjector<Object> {
  public final Provider<MobileApi> accountRepo;
  public final Provider<AccountApi> statsRepo;

  public StatsViewModelMembersInjector(Provider<MobileApi> accountRepo,
      Provider<AccountApi> statsRepo) {
    this.accountRepo = accountRepo;
    this.statsRepo = statsRepo;
  }

  @Override
  public void injectMembers(Object o) {
    // A null argument passes the cast and is rejected by the check below. An object that is not a
    // StatsViewModel fails the cast.
    NotificationReader instance = (StatsViewModel) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // authService comes from the first constructor provider and noAuthService from the second, so
    // swapping the constructor arguments swaps the services.
    instance.authService = accountRepo.get();
    instance.noAuthService = statsRepo.get();
  }
}
