package app.lesson.list;

import app.api.AccountApi;
import app.api.MobileApi;
import app.ui.base.NotificationReader;

public final class LessonListPresenterInjector implements j.b_2 {

    public final l.a.a<MobileApi> authServiceProvider;

    public final l.a.a<AccountApi> prefProvider;

    public LessonListPresenterInjector(
            l.a.a<MobileApi> authServiceProvider,
            l.a.a<AccountApi> prefProvider) {
        this.authServiceProvider = authServiceProvider;
        this.prefProvider = prefProvider;
    }

    @Override
    public void a(Object o) {
        // Any other type fails the cast before the null check runs. Null passes the cast and
        // reaches the explicit NullPointerException.
        NotificationReader instance = (LessonListPresenter) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // authService gets the MobileApi and noAuthService gets the AccountApi from prefProvider.
        instance.authService = authServiceProvider.get();
        instance.noAuthService = prefProvider.get();
    }
}
