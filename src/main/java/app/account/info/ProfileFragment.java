package app.account.info;

import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import i.o.p_2;

import n.k.b.d;

/**
 * Receives authService and noAuthService through inject(); a null component throws
 * NullPointerException instead.
 */
public final class ProfileFragment extends NotificationReader implements AppComponent.Injectable {
    @Override
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            d.a("appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).profileFragmentInjector.injectMembers(this);
    }

    public ProfileFragment() {
        new p_2<>();
        new p_2<>();
    }
}
