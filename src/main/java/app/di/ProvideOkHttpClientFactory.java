/*
 * Dagger factory for the plain OkHttpClient. get pulls the authenticator, the cache and the
 * logging and header interceptors from their providers, builds the client through
 * AppModule.provideOkHttpClient, and throws NullPointerException on a null result. Each get builds
 * a new client.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {

    public final AppModule module;

    public final Provider<Authenticator> authProvider;

    public final Provider<Cache> cacheProvider;

    /**
     * Both interceptor providers have the same type, so only the constructor's argument order
     * keeps the logger and the header interceptor apart.
     */
    public final Provider<Interceptor> loggingInterceptorProvider;

    public final Provider<Interceptor> headerInterceptorProvider;

    public ProvideOkHttpClientFactory(
            AppModule module,
            Provider<Authenticator> authProvider,
            Provider<Cache> cacheProvider,
            Provider<Interceptor> loggingInterceptorProvider,
            Provider<Interceptor> headerInterceptorProvider
            ) {
        this.module = module;
        this.authProvider = authProvider;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public OkHttpClient get() {
        // Arguments follow provideOkHttpClient's order: auth, cache, logger, header.
        var instance = module
                .provideOkHttpClient(
                        authProvider.get(),
                        cacheProvider.get(),
                        loggingInterceptorProvider.get(),
                        headerInterceptorProvider.get()
                );
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
