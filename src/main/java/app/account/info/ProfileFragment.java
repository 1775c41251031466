/*
 * Fragment with no fields of its own. It only implements inject, which goes through
 * AppComponentImpl to profileFragmentInjector so the service fields it inherits are filled.
 */
package app.account.info;

import app.ui.base.NotificationReader;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileFragment extends NotificationReader implements AppComponent.Injectable {
    /**
     * A null component throws before the cast, and an AppComponent that is not an AppComponentImpl
     * fails with ClassCastException.
     */
    @Override
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).profileFragmentInjector.injectMembers(this);
    }

    public ProfileFragment() {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
