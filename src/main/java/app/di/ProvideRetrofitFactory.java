/*
 * Dagger factory that builds a Retrofit over the client from its provider through
 * AppModule.provideRetrofit, and rejects a null result with NullPointerException.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {

    public final AppModule module;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public ProvideRetrofitFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public Retrofit get() {
        // Each call builds a new Retrofit, and the base URL is read at that moment.
        Retrofit instance = module.provideRetrofit(okHttpClientProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
