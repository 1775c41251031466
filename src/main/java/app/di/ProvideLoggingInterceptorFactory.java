/*
 * Dagger factory for the logging Interceptor; it calls AppModule.provideLoggingInterceptor and
 * rejects null with NullPointerException.
 */
package app.di;

import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class ProvideLoggingInterceptorFactory implements Factory<Interceptor> {

    public final AppModule module;

    public ProvideLoggingInterceptorFactory(AppModule module) {
        this.module = module;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public Interceptor get() {
        // Each call returns a new HttpLoggingInterceptor at BASIC level.
        Interceptor instance = module.provideLoggingInterceptor();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
