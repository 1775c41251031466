package app.stats;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class StatsViewModelMembersInjector
    implements j.b_2 {
  public final l.a.a<MobileApi> accountRepo;
  public final l.a.a<AccountApi> statsRepo;

  public StatsViewModelMembersInjector(l.a.a<MobileApi> accountRepo,
      l.a.a<AccountApi> statsRepo) {
    this.accountRepo = accountRepo;
    this.statsRepo = statsRepo;
  }

  @Override
  public void a(Object o) {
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
