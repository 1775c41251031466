/*
 * Dagger factory that asks AppModule.provideAuth for an Authenticator, using the application from
 * its provider, and throws NullPointerException if the module returns null.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class ProvideAuthFactory implements Factory<Authenticator> {

    public final AppModule module;

    public final Provider<Application> applicationProvider;

    public ProvideAuthFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Authenticator get() {
        // Nothing is cached here, so each get builds a new AuthCallFactory.
        Authenticator instance = module.provideAuth(applicationProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

}
