/*
 * Dagger members injector that MyCoursesPresenter.inject reaches through
 * AppComponentImpl.myCoursesMembersInjector.
 */
package app.course.list2;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.api.AccountApi;
import app.api.MobileApi;

/**
 * Injects both API fields of MyCoursesPresenter; noAuthServiceProvider fills noAuthService. Each
 * injection takes a new get() from each provider.
 */
public final class MyCoursesMembersInjector implements MembersInjector<Object> {
  /**
   * Supplies the MobileApi stored in the presenter's authService field.
   */
  public final Provider<MobileApi> authServiceProvider;

  public final Provider<AccountApi> noAuthServiceProvider;

  public MyCoursesMembersInjector(
      Provider<MobileApi> authServiceProvider,
      Provider<AccountApi> noAuthServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.noAuthServiceProvider = noAuthServiceProvider;
  }

  @Override
  public void injectMembers(Object o) {
    // Typed over Object, so an argument of another type throws ClassCastException here; a null
    // passes the cast and is caught by the check below, before either provider is called.
    MyCoursesPresenter instance = (MyCoursesPresenter) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authService = authServiceProvider.get();
    instance.noAuthService = noAuthServiceProvider.get();
  }
}
