/*
 * Dagger factory that creates the HTTP disk cache through AppModule.provideHttpCache, using the
 * application from its provider, and throws NullPointerException on a null result.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ProvideHttpCacheFactory implements Factory<Cache> {

    public final AppModule module;

    public final Provider<Application> applicationProvider;

    public ProvideHttpCacheFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public Cache get() {
        // Each get makes a new Cache object over the app cache directory.
        Cache instance = module.provideHttpCache(applicationProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
