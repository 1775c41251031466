/*
 * Dagger factory whose get returns AppModule's shared HeaderInterceptor, and throws
 * NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class ProvideHeaderInterceptorFactory implements Factory<Interceptor> {

    public final AppModule module;

    public ProvideHeaderInterceptorFactory(AppModule module) {
        this.module = module;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public Interceptor get() {
        // Every call returns the same instance.
        Interceptor instance = module.provideHeaderInterceptor();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

}
