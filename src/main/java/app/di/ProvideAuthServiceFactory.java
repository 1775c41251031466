/*
 * Dagger factory for the authenticated ApiService. get takes a Retrofit and an Authenticator from
 * its providers, and AppModule.provideAuthService creates the service and, for an AuthCallFactory,
 * links the service into it.
 */
package app.di;

import app.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Authenticator;

import retrofit2.Retrofit;

public final class ProvideAuthServiceFactory implements Factory<ApiService> {

    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public final Provider<Authenticator> authProvider;

    public ProvideAuthServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider,
                                     Provider<Authenticator> authProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.authProvider = authProvider;
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public ApiService get() {
        // The Retrofit is fetched before the Authenticator; a null service throws
        // NullPointerException.
        ApiService instance = module.provideAuthService(retrofitProvider.get(), authProvider.get());
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

}
