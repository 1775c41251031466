/*
 * Dagger factory for the Retrofit used by the NoAuth service, built through
 * AppModule.provideRetrofitNoAuth over the client its provider yields; a null result throws
 * NullPointerException.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitNoAuthFactory implements Factory<Retrofit> {

    public final AppModule module;

    /**
     * The setup matches ProvideRetrofitFactory, so only this provider's client sets the two apart.
     */
    public final Provider<OkHttpClient> okHttpClientProvider;

    public ProvideRetrofitNoAuthFactory(AppModule module,
                                        Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public Retrofit get() {
        Retrofit instance = module.provideRetrofitNoAuth(okHttpClientProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
