/*
 * Holds the application and exposes it as a Provider whose get() always returns that same
 * instance, for the auth and cache factories.
 */
package app.di;

import android.app.Application;

import javax.inject.Provider;

/** Hands the application to the factories that need it. */
public final class ContextModule {
    public final Application application;

    public ContextModule(Application application) {
        this.application = application;
    }

    public final Provider<Application> applicationProvider() {
        return () -> application;
    }
}
