/*
 * Fills a SearchViewModel's authService and noAuthService from two providers, calling get() on
 * each at injection time; SearchViewModel.inject reaches this injector through AppComponentImpl.
 */
package app.search;

import dagger.MembersInjector;

import app.api.AccountApi;
import app.api.MobileApi;

import javax.inject.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  public final Provider<MobileApi> serviceProvider;

  public final Provider<AccountApi> noAuthServiceProvider;

  public SearchViewModel_MembersInjector(Provider<MobileApi> serviceProvider,
      Provider<AccountApi> noAuthServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.noAuthServiceProvider = noAuthServiceProvider;
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    // A null instance fails fast with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authService = serviceProvider.get();
    instance.noAuthService = noAuthServiceProvider.get();
  }
}
