/*
 * Adds an Authorization header of the form "Bearer <token>" to every request, taking the token
 * from stored preferences, then passes the rebuilt request down the chain.
 */
package app.di;

import app.prefs.PreferenceStore;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthHeaderInterceptor implements Interceptor {

  @Override
  public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    var request = chain.request();
    var requestBuilder = request.newBuilder();
    // Read on every request, so a newly stored token applies from the next call; a missing or null
    // token gives just "Bearer ".
    var accessToken = PreferenceStore.prefs.getString("access_token", "");
    var token = "Bearer " + (accessToken == null ? "" : accessToken);
    requestBuilder.header("Authorization", token);
    requestBuilder.method(request.method(), request.body());
    var authorizedRequest = requestBuilder.build();
    return ((RealInterceptorChain) chain).proceed(authorizedRequest);
  }

  public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();
}
