package app.di;

import dagger.internal.Factory;

import okhttp3.Interceptor;

/**
 * Each get() builds a new HttpLoggingInterceptor at BASIC level.
 */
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
        Interceptor instance = module.provideLoggingInterceptor();
        b.g.a.d.g0.i_2.b(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
