/*
 * Dagger factory for the token-carrying OkHttpClient. get pulls the authenticator, the cache and
 * three interceptors from their providers, passes them to AppModule.provideAuthOkHttpClient, and
 * rejects a null result with NullPointerException. Each get builds a new client.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {

    public final AppModule module;

    public final Provider<Authenticator> authProvider;

    public final Provider<Cache> cacheProvider;

    /**
     * The three interceptor providers share one type, so only the constructor's argument order
     * keeps them apart; swapping two still compiles but changes each interceptor's place in the
     * chain.
     */
    public final Provider<Interceptor> loggingInterceptorProvider;

    public final Provider<Interceptor> headerInterceptorProvider;

    public final Provider<Interceptor> authHeaderInterceptorProvider;

    public ProvideAuthOkHttpClientFactory(
            AppModule module,
            Provider<Authenticator> authProvider,
            Provider<Cache> cacheProvider,
            Provider<Interceptor> loggingInterceptorProvider,
            Provider<Interceptor> headerInterceptorProvider,
            Provider<Interceptor> authHeaderInterceptorProvider) {
        this.module = module;
        this.authProvider = authProvider;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public OkHttpClient get() {
        // This order must match provideAuthOkHttpClient's parameters: auth, cache, logger, header,
        // authHeader.
        OkHttpClient instance = module.provideAuthOkHttpClient(
                authProvider.get(),
                cacheProvider.get(),
                loggingInterceptorProvider.get(),
                headerInterceptorProvider.get(),
                authHeaderInterceptorProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
