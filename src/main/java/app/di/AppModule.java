/*
 * Builds the networking objects the injector wires together: a disk cache, an authenticator, two
 * OkHttp clients, two Retrofit instances and the ApiService proxies made from them. The client
 * from provideAuthOkHttpClient differs from the plain one in adding a bearer-token interceptor and
 * its own Dispatcher; both use the given cache, authenticator and timeouts. provideAuthService
 * links the new service back into an AuthCallFactory authenticator, so that authenticator must
 * exist before the service is made.
 */
package app.di;

import android.app.Application;

import app.api.ApiService;
import app.api.auth.AuthCallFactory;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {

    public final Cache provideHttpCache(Application application) {
        // The cache lives in the app's cache directory and is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    public final Interceptor provideLoggingInterceptor() {
        var logging = new HttpLoggingInterceptor();
        // BASIC keeps the Authorization header and bodies out of the log
        var level = HttpLoggingInterceptor.Level.BASIC;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logging.setLevel(level);
        return logging;
    }

    public final Interceptor provideAuthHeaderInterceptor() {
        // Returns one shared instance; the interceptor has no fields and reads the token on each
        // request.
        return AuthHeaderInterceptor.INSTANCE;
    }

    public final Interceptor provideHeaderInterceptor() {
        return HeaderInterceptor.INSTANCE;
    }

    public final OkHttpClient provideOkHttpClient(
        Authenticator auth,
        Cache cache,
        Interceptor logger,
        Interceptor header) {
        var builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // Listing only HTTP_1_1 keeps connections off HTTP/2; OkHttp rejects a protocol list that
        // lacks HTTP/1.1 unless it is prior-knowledge HTTP/2 alone.
        builder.protocols(Util.immutableList(new Protocol[]{Protocol.HTTP_1_1}));
        // Connect and read time out after 30 seconds each; other timeouts stay at the builder
        // defaults.
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.authenticator(auth);
        // Application interceptors run in the order added, so the header interceptor handles the
        // request before the logger.
        builder.addInterceptor(header);
        builder.addInterceptor(logger);
        var okHttpClient = builder.build();
        return okHttpClient;
    }

    public final OkHttpClient provideAuthOkHttpClient(
        Authenticator auth,
        Cache cache,
        Interceptor logger,
        Interceptor header,
        Interceptor authHeader) {
        var builder = new OkHttpClient.Builder();
        var dispatcher = new Dispatcher();
        // limits concurrent requests to one
        dispatcher.setMaxRequests(1);
        builder.dispatcher(dispatcher);
        builder.cache(cache);
        builder.protocols(Util.immutableList(new Protocol[]{Protocol.HTTP_1_1}));
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.authenticator(auth);
        // Added first, so the Authorization header is already set when the header interceptor and
        // the logger run.
        builder.addInterceptor(authHeader);
        builder.addInterceptor(header);
        builder.addInterceptor(logger);
        var okHttpClient = builder.build();

        return okHttpClient;
    }

    public final Authenticator provideAuth(Application application) {
        // Each call creates a new AuthCallFactory.
        return new AuthCallFactory(application);
    }

    public final Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        var builder = new Retrofit.Builder();
        var callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        var gson = new Gson();
        var converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        // The base URL is read from a system property when this runs, with a fixed fallback;
        // Retrofit's build throws if the URL's path does not end in a slash.
        builder.baseUrl(System.getProperty("voa.api.url", "https://api.example"));
        builder.client(okHttpClient);
        var retrofit = builder.build();
        return retrofit;
    }

    /**
     * Same setup as provideRetrofit; the two differ only in the OkHttpClient the caller passes in.
     */
    public final Retrofit provideRetrofitNoAuth(OkHttpClient okHttpClient) {
        var builder = new Retrofit.Builder();
        var callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        var gson = new Gson();
        var converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        builder.baseUrl(System.getProperty("voa.api.url", "https://api.example"));
        builder.client(okHttpClient);
        var retrofit = builder.build();
        return retrofit;
    }

    public final ApiService provideAuthService(Retrofit retrofit, Authenticator auth) {
        var authService = retrofit.create(ApiService.class);
        // Only an AuthCallFactory gets the back-reference; any other Authenticator is left as is
        // and the service is still returned.
        if (auth instanceof AuthCallFactory) {
            var authFactory = (AuthCallFactory) auth;
            authFactory.authService = authService;
        }
        return authService;
    }

    public final ApiService.NoAuth provideNoAuthService(Retrofit retrofitNoAuth) {
        var noAuthService = retrofitNoAuth.create(ApiService.NoAuth.class);
        return noAuthService;
    }


}
