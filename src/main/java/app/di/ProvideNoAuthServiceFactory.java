/*
 * Dagger factory for ApiService.NoAuth. get takes a Retrofit from its provider and has AppModule
 * create the NoAuth proxy from it, throwing NullPointerException if the result is null.
 */
package app.di;

import app.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideNoAuthServiceFactory implements Factory<ApiService.NoAuth> {

    public final AppModule module;

    /**
     * The code that builds this factory decides which Retrofit, and so which client, backs the
     * service.
     */
    public final Provider<Retrofit> retrofitNoAuthProvider;

    public ProvideNoAuthServiceFactory(AppModule module,
                                       Provider<Retrofit> retrofitNoAuthProvider) {
        this.module = module;
        this.retrofitNoAuthProvider = retrofitNoAuthProvider;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public ApiService.NoAuth get() {
        ApiService.NoAuth instance = module.provideNoAuthService(retrofitNoAuthProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
